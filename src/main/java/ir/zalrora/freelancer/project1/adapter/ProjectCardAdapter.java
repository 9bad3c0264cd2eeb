/*
 * Feeds a list of App items to a RecyclerView with SecondaryAppViewHolder rows. Each row is
 * inflated from the constructor's layout resource and handed, with the Context, to the holder.
 * onCreateViewHolder and onBindViewHolder just delegate to inflateViewHolder and bindItem.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.SecondaryAppViewHolder;

public class ProjectCardAdapter extends RecyclerView.Adapter<SecondaryAppViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectCardAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public SecondaryAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the XML layout params while
        // RecyclerView decides when to add the row.
        return new SecondaryAppViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(SecondaryAppViewHolder secondaryAppViewHolder, int position) {
        // The holder's bind gets both the App at this index and the index itself.
        secondaryAppViewHolder.bind(items.get(position), position);
    }

    @Override
    public SecondaryAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SecondaryAppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
