/*
 * Keeps the context passed to its constructor, two directory fields that both start at the
 * external storage root, and an index that starts at 0.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class GalleryStorage {

    private Context context;

    private File picturesDir = Environment.getExternalStorageDirectory();
    private File tempDir = Environment.getExternalStorageDirectory();

    private int index = 0;


    public GalleryStorage(Context context)
    {
        this.context = context;
    }


}
