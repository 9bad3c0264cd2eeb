/*
 * Two file helpers. The first resolves a content URI to a file path by reading the MediaStore DATA
 * column of the first row. The second passes every file in a folder tree to the media scanner,
 * with one scanFile call per folder, and then recurses depth-first into each subfolder.
 */
package com.example.quotescardmaker.util;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;

public class FileUtils
{

    public static String getPathFromUri(Uri contentUri, Activity activity) {
        String[] projection = { MediaStore.Images.Media.DATA };
        String picturePath = null;

        // Any exception, including a query that returns no cursor, is printed and leaves the path
        // null.
        try (Cursor cursor = activity.getContentResolver().query(contentUri, projection, null, null, null)) {
            // Only the first row is read; an empty result leaves the path null.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                picturePath = cursor.getString(columnIndex);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return  picturePath;
    }


    public static void scanMediaRecursively(final Activity context, String folderPath)
    {
        File[] files = new File(folderPath).listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {
                return pathname.isFile();
            }
        });
        // listFiles returns null when the folder is missing or unreadable, and then there is
        // nothing to scan.
        if (files == null) {
            return;
        }
        String[] paths = new String[files.length];
        for(int i = 0; i < files.length; i++)
            paths[i] = files[i].getAbsolutePath();
        Log.i("TAG", "Finished scanning " + paths);
        // Null MIME types let the scanner infer each type from the file extension, and a null
        // callback means nothing reports when the scan ends.
        MediaScannerConnection.scanFile(context, paths, null, null);
        File[] children = new File(folderPath).listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File pathname)
            {
                return pathname.isDirectory();
            }
        });
        // Recursion goes as deep as the folder nesting, one call per subfolder.
        for ( int i = 0; i < children.length; i++ )
        {
            scanMediaRecursively(context,children[i].getAbsolutePath());
        }
    }
}
