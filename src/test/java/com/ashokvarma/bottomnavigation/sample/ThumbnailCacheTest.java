package com.ashokvarma.bottomnavigation.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailCacheTest {
    @Test
    public void refreshReplacesTheCacheWithOneSmallThumbnailPerPhoto() throws Exception {
        // Photos and cache both sit under the Robolectric external storage root.
        File root = Environment.getExternalStorageDirectory();
        File photos = new File(root, "Pictures/Applex Photos");
        File cache = new File(root, "Android/data/com.photoeditor.applex/cache/gallerytemp");
        photos.mkdirs();
        cache.mkdirs();
        // An empty file already in the cache; a final count of 400, not 401, leaves no room for it
        // beside one thumbnail per photo.
        new File(cache, "stale.jpg").createNewFile();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // One encoded JPEG is written 400 times, so every photo has the same size.
        Bitmap.createBitmap(1280, 880, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // enough photos that names drawn at random from 0..9999 would collide
        for (int i = 0; i < 400; i++)
            try (FileOutputStream out = new FileOutputStream(new File(photos, "AP_" + i + ".jpg"))) {
                jpeg.writeTo(out);
            }

        new ThumbnailCache(RuntimeEnvironment.getApplication()).refreshThumbnails();

        File[] thumbs = cache.listFiles();
        // Exactly one cache file per photo.
        assertEquals(400, thumbs.length);
        assertTrue(thumbs[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap thumb = BitmapFactory.decodeFile(thumbs[0].getPath());
        // Scaling 1280 by 880 to a width of 160 is a factor of 8, which gives a height of 110;
        // only the first file listed is decoded.
        assertEquals(160, thumb.getWidth());
        assertEquals(110, thumb.getHeight());
    }
}
