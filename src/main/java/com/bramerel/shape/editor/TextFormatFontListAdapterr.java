/*
 * Supplies the rows of a font-picker list: each row inflates text_list_item and has Picasso load
 * drawable FontRID[position] into its text_item ImageView. getCount returns FontRID.length, so
 * exactly one row appears per array entry, in array order.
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

public class TextFormatFontListAdapterr extends ArrayAdapter<String>{
	
	private final Activity context;
		
	private Integer[] FontRID;

	
		public TextFormatFontListAdapterr(Activity context,Integer[] FontRID) {
			super(context, R.layout.text_list_item);
			
			 this.context = context;
			this.FontRID=FontRID;
			
		}
		
		/**
		 * A new row is inflated each time; the passed-in recycled view is not reused.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			
			LayoutInflater inflater = context.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.text_list_item, null, true);
			ImageView imageFont=(ImageView)rowView.findViewById(R.id.text_item);
			Picasso.with(context).load(FontRID[position]).into(imageFont);

			return rowView;
			
		}
		
		@Override
		public int getCount() {
		    return FontRID.length;
		}

}
