/*
 * Grid adapter over an array of drawable ids, each shown as a square, cropped, padded tile one
 * third of the screen wide. The item id is the position, which click listeners use to index their
 * own arrays.
 */
package com.bramerel.shape.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Square tiles of the template thumbnails for the Grid screens; a tile's position is the
 * template the frame screen opens.
 */
public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private Integer[] mThumbIds;

    public ImageAdapter(Context context, Integer[] thumbIds) {
        mContext = context;
        mThumbIds = thumbIds;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            // Sizing happens only for new tiles, and recycled ones keep their layout params; on a
            // 1080-pixel-wide screen each tile is 360 by 360 pixels.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            imageView = (ImageView) convertView;
        }
        // Set on every call, because a recycled tile still shows the image of its earlier
        // position.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
