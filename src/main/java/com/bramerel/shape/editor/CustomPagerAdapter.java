package com.bramerel.shape.editor;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

/**
 * One page per picture path for ShareActivity's pager, each showing the whole picture.
 */
public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    List<String> mPaths;

    public CustomPagerAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageURI(Uri.fromFile(new File(mPaths.get(position))));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Every page is rebuilt on notifyDataSetChanged, so a picture edited in place shows anew.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
