/*
 * Rebuilds a folder of small JPEG thumbnails from the app's photo folder on external storage.
 * refreshThumbnails first empties the temp folder under the app's cache path. It then lists the
 * photo folder and hands each file to createThumbnail, which decodes it downsampled through
 * decodeSampledBitmap and writes it with saveBitmap. Thumbnail names come from a counter stored on
 * the object, so they follow the listing order.
 */
package com.ashokvarma.bottomnavigation.sample;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ThumbnailCache
{
    private Context context;

    private File externalRoot = Environment.getExternalStorageDirectory();
    private File cacheRoot = Environment.getExternalStorageDirectory();

    private File[] cachedFiles;
    private String[] fileNames;

    private int fileCount = 0;

    public ThumbnailCache(Context context)
    {
        this.context = context;
    }

    public void refreshThumbnails()
    {
        File tempDir = new File(cacheRoot.getAbsolutePath() +
                "/Android/data/com.photoeditor.applex/cache/gallerytemp/");
        // listFiles runs before the folder is created, so on a first run it returns null; the
        // NullPointerException catch below then skips the delete loop.
        cachedFiles = tempDir.listFiles();

        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        try
        {
            for(int i = 0; i < cachedFiles.length; i++)
            {
                // The result of each delete is ignored.
                cachedFiles[i].delete();
            }
        }
        catch (NullPointerException e)
        {

        }

        File photoDir = new File(externalRoot.getAbsolutePath() + "/Pictures/Applex Photos/");
        // list returns null when the photo folder does not exist yet, and the catch below then
        // skips thumbnail creation.
        fileNames = photoDir.list();
        cachedFiles = photoDir.listFiles();

        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        try
        {
            for(int i = 0; i < fileNames.length; i++)
            {
                // fileCount is never reset, so a second refresh continues the numbering: after a
                // first pass over 3 photos, the next pass writes Image-3 to Image-5.
                createThumbnail(externalRoot.getAbsolutePath() + "/Pictures/Applex Photos/" + fileNames[i]);
            }
        }
        catch (NullPointerException e)
        {

        }
    }

    public void createThumbnail(String source)
    {
        // The target is 160×110, but decodeSampledBitmap only divides by a power of two, so the
        // thumbnail is usually larger than that.
        Bitmap bm = decodeSampledBitmap(source,160,110);
        // If decoding returns null, compress throws inside saveBitmap's try. The stack trace is
        // printed and the file already opened is left empty.
        saveBitmap(bm,externalRoot.getAbsolutePath() + "/Android/data/com.photoeditor.applex/cache/gallerytemp/");
    }

    public void saveBitmap(Bitmap bitmap, String path)
    {
        File dir = new File(path);
        dir.mkdirs();
        // Names count up from 0 for each thumbnail this object writes, so no two photos share one.
        // An existing file with the chosen name is deleted and replaced.
        String fileName = "Image-"+ fileCount++ +".jpg";
        File myFile = new File(dir, fileName);
        if (myFile.exists()) myFile.delete();
        try (FileOutputStream out = new FileOutputStream(myFile))
        {
            // JPEG quality is 90. Any write error is printed and otherwise ignored; the stream is
            // closed either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeSampledBitmap(String path,int reqWidth,int reqHeight)
    {
        Boolean scaleByHeight = false;

        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // The side whose size is further from its target sets the scale. For a 4000×3000 photo
            // against 160×110, the width gap is 3840 and the height gap is 2890, so width is used.
            if(Math.abs(options.outHeight - reqHeight) >= Math.abs(options.outWidth - reqWidth))
            {
                scaleByHeight = true;
            }

            // This stays 0 for images under the area threshold, and a sample size of 0 or 1
            // decodes at full size.
            double sampleSize = 0;

            // round the scale factor down to a power of two
            if(options.outHeight * options.outWidth * 2 >= 1638)
            {
                if(scaleByHeight)
                {
                    // Integer division truncates before the value becomes a double, and an image
                    // smaller than its target gives 0.
                    sampleSize = options.outHeight / reqHeight;
                }
                else
                {
                    sampleSize = options.outWidth / reqWidth;
                }

                // 4000/160 = 25, and floor(log2 25) = 4, giving 16, so the photo decodes at about
                // 250×187. A quotient of 0 gives log of -infinity and so a sample size of 0.
                sampleSize = (int) Math.pow(2d,Math.floor(Math.log(sampleSize)/Math.log(2d)));
            }

            options.inJustDecodeBounds = false;
            options.inTempStorage = new byte[128];

            // Each exception or out-of-memory error doubles the sample size and retries. decodeFile
            // returns null for an unreadable file, and that null is returned as it is.
            while(true)
            {
                try
                {
                    options.inSampleSize = (int) sampleSize;
                    return BitmapFactory.decodeFile(path, options);
                }
                catch(Exception | OutOfMemoryError e)
                {
                    sampleSize = sampleSize * 2;
                }
            }
        }
        catch (Exception e)
        {
            // An exception in the bounds pass or the option setup makes the method return null.
            return null;
        }
    }
}
