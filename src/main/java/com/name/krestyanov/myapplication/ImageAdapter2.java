/*
 * Backs a grid with a list of file paths that only grows through addPath, which refreshes the
 * grid. Each path is shown as a 220 by 220 pixel center-cropped thumbnail, decoded from disk at a
 * quarter of its size.
 */
package com.name.krestyanov.myapplication;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid adapter of square image thumbnails, one per path added with addPath.
 */
public class ImageAdapter2 extends BaseAdapter
{

	private Context context;
	private ArrayList<String> paths = new ArrayList<String>();

	public ImageAdapter2(Context c)
	{
		context = c;
	}

	/** Appends the path as the last cell and redraws the grid. */
	public void addPath(String path)
	{
		paths.add(path);
		notifyDataSetChanged();
	}

	public int getCount() {
		return paths.size();
	}

	public Object getItem(int position)
	{
		return paths.get(position);
	}

	public long getItemId(int position) {
		// Paths are only appended, so a position-based id stays stable.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled cells are cast back to ImageView; only new ones get the fixed size and crop.
		ImageView image = (ImageView) convertView;
		if (image == null)
		{
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(220, 220));
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Every getView decodes anew, with no cache. For example, a 4000 by 3000 photo loads as
		// 1000 by 750 before it is cut to 220 by 220.
		options.inSampleSize = 4;
		image.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(paths.get(position), options), 220, 220));
		return image;
	}

}
