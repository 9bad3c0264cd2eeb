/*
 * Feeds a list of App items to a RecyclerView using TertiaryAppViewHolder rows. Each row comes
 * from the layout resource chosen at construction, and the holder also gets the Context. The
 * overridden callbacks only forward to the public inflateViewHolder and bindItem, so behaviour
 * changes belong in those two methods.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.TertiaryAppViewHolder;

public class ProjectBannerAdapter extends RecyclerView.Adapter<TertiaryAppViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectBannerAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public TertiaryAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to parent here; RecyclerView adds it itself when it lays the row
        // out.
        return new TertiaryAppViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(TertiaryAppViewHolder tertiaryAppViewHolder, int position) {
        tertiaryAppViewHolder.bind(items.get(position), position);
    }

    @Override
    public TertiaryAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TertiaryAppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // The list is not copied, so the row count follows whatever the caller's list currently
        // holds.
        return items.size();
    }
}
