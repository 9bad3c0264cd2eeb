/*
 * Feeds a list of App items to a RecyclerView, building each row from the layout resource passed
 * in and wrapping it in an AppItemViewHolderAlt with the Context. The overridden RecyclerView
 * callbacks only forward to inflateViewHolder and bindItem, which callers can also reach directly.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.AppItemViewHolderAlt;

public class ProjectChipAdapter extends RecyclerView.Adapter<AppItemViewHolderAlt> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectChipAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public AppItemViewHolderAlt inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so layout params resolve.
        return new AppItemViewHolderAlt(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(AppItemViewHolderAlt appItemViewHolderAlt, int position) {
        appItemViewHolderAlt.bind(items.get(position), position);
    }

    @Override
    public AppItemViewHolderAlt onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolderAlt holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows; the list is read live, not copied.
        return items.size();
    }
}
