/*
 * Feeds a list of App items to a RecyclerView as AppListViewHolder rows. Each row comes from the
 * constructor's layout resource and is wrapped, with the Context, in the holder.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateViewHolder and bindItem.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.AppListViewHolder;

public class ProjectListAdapter extends RecyclerView.Adapter<AppListViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectListAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public AppListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself.
        return new AppListViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(AppListViewHolder appListViewHolder, int position) {
        appListViewHolder.bind(items.get(position), position);
    }

    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's uncopied list.
        return items.size();
    }
}
