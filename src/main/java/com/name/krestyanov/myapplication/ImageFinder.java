/*
 * Walks external storage depth first from its root and collects the absolute paths of files ending
 * in .jpg, .jpeg or .png, in any case. Names starting with a dot are skipped, and so are the
 * folders under them.
 */
package com.name.krestyanov.myapplication;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the JPEG and PNG files on external storage, hidden folders left out.
 */
public class ImageFinder
{

	public List<String> getImagePaths()
	{
		List<String> paths = new ArrayList<String>();
		find(Environment.getExternalStorageDirectory(), paths);
		return paths;
	}

	private void find(File dir, List<String> paths)
	{
		File[] files = dir.listFiles();
		// Unreadable folders give null here and are passed over.
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			String name = file.getName().toLowerCase();
			if (name.startsWith("."))
			{
				continue;
			}
			if (file.isDirectory())
			{
				find(file, paths);
			}
			else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
			{
				paths.add(file.getAbsolutePath());
			}
		}
	}

}
