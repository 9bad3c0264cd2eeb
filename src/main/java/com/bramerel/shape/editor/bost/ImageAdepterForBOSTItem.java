/*
 * Supplies the row views for a list of BOST items in the same way as the category adapter. Each
 * getView inflates item_bost, and only items whose type flag is true get their thumbnail drawable
 * loaded by Picasso, cropped to a circle, into the row's ImageView.
 */
package com.bramerel.shape.editor.bost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class ImageAdepterForBOSTItem extends BaseAdapter {

    ViewHolderItem viewHolder;
    private Context context;
    private ArrayList<ArrayListForCheckBOSTItem> items;

    public ImageAdepterForBOSTItem(Context context, ArrayList<ArrayListForCheckBOSTItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = new ViewHolderItem();
        View v = inflater.inflate(R.layout.item_bost, null);
        viewHolder.imageView = (ImageView) v.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView) v.findViewById(R.id.IDText);
        v.setTag(viewHolder);
        // A null type would throw when it is unboxed here, so every item needs setType before it
        // is shown; for false the image stays empty.
        if(items.get(pos).getType()){
            Picasso
                    .with(context)
                    .load(items.get(pos).getDrawableThumb().intValue())
                    .transform(new CropCircleTransformation())
                    .into(viewHolder.imageView);
        }
        return v;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position; look items up by index in the list passed to the
     * constructor.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolderItem {
        ImageView imageView;
        TextView textViewID;
    }

}
