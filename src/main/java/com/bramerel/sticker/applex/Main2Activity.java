/*
 * Lists the files in the Pictures/Eraser folder on external storage as a grid, and opens the
 * tapped one in ViewImage. onCreate checks that storage is mounted and creates the folder if
 * needed. It then builds parallel path and name arrays from the listing and hands them to
 * FileGridAdapter. A tap sends both arrays and the position to ViewImage.
 */
package com.bramerel.sticker.applex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.photoeditor.applex.g.R;

import java.io.File;

public class Main2Activity extends Activity
{

	File directory;
	GridView gridView;
	FileGridAdapter adapter;
	private String[] filePaths, fileNames;
	private File[] files;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);

		String state = Environment.getExternalStorageState();
		// When storage is not mounted, directory stays null, so the listing is skipped and the
		// grid receives null arrays and shows no cells.
		if (!state.equals(Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		}
		else
		{
			// SDCard Path
			directory = new File(
					android.os.Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures/Eraser/");
			// Create the storage directory if it does not exist
			directory.mkdirs();
		}
		// isDirectory also covers a failed mkdirs: if the folder could not be created, no listing
		// is attempted.
		if (directory != null && directory.isDirectory())
		{
			files = directory.listFiles();
			// listFiles returns null on an I/O error; an empty array keeps the loop and the
			// adapter working with zero cells.
			if (files == null)
				files = new File[0];
			filePaths = new String[files.length];
			fileNames = new String[files.length];
			for (int i = 0; i < files.length; i++)
			{
				// Entries keep listFiles order, which is unspecified, and include any subfolders
				// or non-image files; both arrays share each index.
				filePaths[i] = files[i].getAbsolutePath();
				fileNames[i] = files[i].getName();

			}

		}
		gridView = (GridView) findViewById(R.id.gridview02);
		// set grid view item
		adapter = new FileGridAdapter(this, filePaths, fileNames);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Intent intent = new Intent(Main2Activity.this, ViewImage.class);
				// The whole arrays are sent rather than one path, and ViewImage picks the entry by
				// position; the position matches because the adapter is built from these same
				// arrays.
				intent.putExtra("filepath", filePaths);
				intent.putExtra("filename", fileNames);
				intent.putExtra("position", position);
				startActivity(intent);
			}

		});

	}
}
