/*
 * Supplies the row views for a list of BOST categories. For each position getView inflates
 * item_bost, clears the image background and, when that category's type flag is true, has Picasso
 * load its thumbnail drawable cropped to a circle; getCount ties the row count to the list's size.
 */
package com.bramerel.shape.editor.bost;

import android.content.Context;
import android.graphics.Color;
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

public class ImageAdepterForBOSTCatagory extends BaseAdapter{

    ViewHolderItem viewHolder;
    private Context context;
    private ArrayList<ArrayListForCheckBOSTCatagory> categories;

    public ImageAdepterForBOSTCatagory(Context context, ArrayList<ArrayListForCheckBOSTCatagory> categories) {
        this.context = context;
        this.categories = categories;
    }


    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewHolder = new ViewHolderItem();
        View v = inflater.inflate(R.layout.item_bost, null);
        viewHolder.imageView = (ImageView) v.findViewById(R.id.img_theme);
        viewHolder.textViewID = (TextView) v.findViewById(R.id.IDText);
        v.setTag(viewHolder);
        viewHolder.imageView.setBackgroundColor(Color.TRANSPARENT);
        // Only true types get an image; for false the ImageView stays empty on its transparent
        // background. The flag must be set, because a null Boolean cannot be unboxed in this test.
        if(categories.get(pos).getType()){
            // Picasso loads asynchronously, so the circle image may appear after the view has been
            // returned.
            Picasso
                    .with(context)
                    .load(categories.get(pos).getDrawableThumb().intValue())
                    .transform(new CropCircleTransformation())
                    .into(viewHolder.imageView);
        }
        return v;
    }


    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * Returns null for every position, so click handlers must look entries up by index in the list
     * given to the constructor.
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
