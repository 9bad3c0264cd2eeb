/*
 * Supplies the font-picker list rows: each row inflates list_item and has Picasso load thumbnail
 * drawable FontRID[position] into its text_item ImageView. Row count comes from FontRID.length, so
 * the list shows one row per array entry, in array order.
 */
package com.bramerel.shape.editor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.photoeditor.applex.g.R;
import com.squareup.picasso.Picasso;

public class TextFormatFontListAdapter extends ArrayAdapter<String>{
	
private final Activity context;
	



private Integer[] FontRID;

	
	public TextFormatFontListAdapter(Activity context,Integer[] FontRID) {
		super(context, R.layout.list_item);
		
		 this.context = context;
		this.FontRID=FontRID;
		
	}
	
	/**
	 * Inflates a new row on every call and ignores the recycled view argument.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_item, null, true);
		ImageView imageFont=(ImageView)rowView.findViewById(R.id.text_item);
		Picasso.with(context).load(FontRID[position]).into(imageFont);

		return rowView;
		
	}
	
	@Override
	public int getCount() {
	    return FontRID.length;
	}

}
