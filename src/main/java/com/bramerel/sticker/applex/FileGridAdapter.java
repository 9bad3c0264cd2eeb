/*
 * Supplies a grid with one cell per image file, labelled with a name and showing the decoded
 * image. The cell count comes from the path array, and getView reads the path and name arrays at
 * the same position.
 */
package com.bramerel.sticker.applex;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

public class FileGridAdapter extends BaseAdapter
{

	/**
	 * The no-argument constructor does not set it.
	 */
	private LayoutInflater inflater = null;
	private Activity activity;
	/**
	 * Parallel arrays: fileNames[i] labels the image at filePaths[i], so fileNames must be at
	 * least as long as filePaths.
	 */
	private String[] filePaths, fileNames;

	public FileGridAdapter()
	{
	}

	public FileGridAdapter(Activity activity, String[] filePaths, String[] fileNames)
	{
		this.activity = activity;
		this.filePaths = filePaths;
		this.fileNames = fileNames;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null path array gives an empty grid; Main2Activity passes null when storage is not
		// mounted.
		return filePaths == null ? 0 : filePaths.length;
	}

	public Object getItem(int position)
	{
		// The item is just its position; it carries no file data.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// A recycled cell is reused and only a fresh one is inflated; the text and image are both
		// overwritten below, so no stale content remains.
		if (view == null)
		{
			view = inflater.inflate(R.layout.activity_grid_view_adapter, null);
		}

		TextView text = (TextView) view.findViewById(R.id.text0);
		text.setText(fileNames[position]);

		ImageView image = (ImageView) view.findViewById(R.id.image01);

		// decodeFile returns null for an unreadable file, which leaves the cell's image empty.
		image.setImageBitmap(BitmapFactory.decodeFile(filePaths[position]));

		return view;
	}

}
