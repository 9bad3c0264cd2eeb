/*
 * Copies every file in the app's "font" asset folder into Constants.fontDir on external storage,
 * creating that folder first when it is absent. Each file is streamed in 1 KB chunks and
 * overwrites any existing file of the same name. A failure on one file is logged and the loop
 * moves on to the next.
 */
package com.example.quotescardmaker.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier
{
    private Context context;

    public AssetCopier(Context context)
    {
        this.context = context;
    }

    public void copyFontAssets()
    {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("font");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for(String filename : files)
        {
            File fontDir = new File(Constants.fontDir);
            boolean success = true;
            // mkdir creates only the last level, so the parent Quotes folder must already exist;
            // otherwise success is false and the file is skipped.
            if (!fontDir.exists()) {
                success = fontDir.mkdir();
            }
            if (success) {
                // Both streams are closed by try-with-resources, even when the copy throws.
                try (InputStream in = assetManager.open("font/"+filename);
                     OutputStream out = new FileOutputStream(Constants.fontDir+"/"+filename)) {
                    copyStream(in, out);
                    out.flush();
                } catch(IOException e) {
                    Log.e("ERROR", "Failed to copy asset file: " + filename, e);
                }
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at the end of input, and only the bytes actually read are written, so
        // the last partial chunk is copied exactly.
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

}
