/*
 * Feeds a list of App items to a RecyclerView through FeaturedAppViewHolder rows. Each row is
 * inflated from the layout resource given at construction and handed to the holder with the
 * Context. The overridden create and bind callbacks just forward to the public inflateViewHolder
 * and bindItem, so changes belong in those two methods.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.FeaturedAppViewHolder;

public class ProjectTileAdapter extends RecyclerView.Adapter<FeaturedAppViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectTileAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public FeaturedAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent without attaching lets the XML root's layout params apply while
        // RecyclerView adds the row.
        return new FeaturedAppViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(FeaturedAppViewHolder featuredAppViewHolder, int position) {
        // The holder is given the item at this index and the index itself.
        featuredAppViewHolder.bind(items.get(position), position);
    }

    @Override
    public FeaturedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeaturedAppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
