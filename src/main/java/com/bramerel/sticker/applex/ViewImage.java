/*
 * Shows one image full screen with its name as the title. The image is chosen from the path and
 * name arrays and the position that Main2Activity puts in the launching intent.
 */
package com.bramerel.sticker.applex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

public class ViewImage extends Activity
{

	TextView titleView;
	ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_image);
		// Get intent data
		Intent i = getIntent();

		// Selected image id
		int position = i.getExtras().getInt("position");

		String[] filepath = i.getStringArrayExtra("filepath");
		String[] filename = i.getStringArrayExtra("filename");

		titleView = (TextView) findViewById(R.id.imagetext);
		// The extra keys must match Main2Activity's, and position must lie within both arrays.
		titleView.setText(filename[position]);

		imageView = (ImageView) findViewById(R.id.full_image_view);
		// decodeFile returns null for a missing or unreadable file, leaving the view empty.
		Bitmap bitmap = BitmapFactory.decodeFile(filepath[position]);
		imageView.setImageBitmap(bitmap);

	}
}
