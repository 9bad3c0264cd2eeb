/*
 * Feeds a list of App items to a RecyclerView. Each row is inflated from the layout resource given
 * at construction and wrapped in an AppItemViewHolder together with the Context.
 * onCreateViewHolder and onBindViewHolder only forward to inflateViewHolder and bindItem, which do
 * the work.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.AppItemViewHolder;

public class ProjectBadgeAdapter extends RecyclerView.Adapter<AppItemViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectBadgeAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public AppItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's root params resolve while
        // leaving attachment to RecyclerView.
        return new AppItemViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(AppItemViewHolder appItemViewHolder, int position) {
        // The holder receives the item together with its adapter position.
        appItemViewHolder.bind(items.get(position), position);
    }

    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
