/*
 * Feeds a list of App items to a RecyclerView as MainAppViewHolder rows. Each row is inflated from
 * the layout resource set at construction and given the Context. The create and bind callbacks
 * forward to inflateViewHolder and bindItem, which hold the real work.
 */
package ir.zalrora.freelancer.project1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import ir.zalrora.freelancer.project1.model.App;
import ir.zalrora.freelancer.project1.viewholder.MainAppViewHolder;

public class ProjectGridAdapter extends RecyclerView.Adapter<MainAppViewHolder> {

    private Context context;
    private int layoutRes;
    private List<App> items;

    public ProjectGridAdapter(Context context, int layoutRes, List<App> items) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public MainAppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Parent supplies layout params, but the row stays unattached until RecyclerView adds it.
        return new MainAppViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false), context);
    }

    public void bindItem(MainAppViewHolder mainAppViewHolder, int position) {
        // Both the item and its position reach the holder's bind.
        mainAppViewHolder.bind(items.get(position), position);
    }

    @Override
    public MainAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MainAppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
