/*
 * Draws a view into an ARGB_8888 bitmap of its current size and writes it as a full-quality PNG
 * into Pictures/Applex Photos on external storage. It then asks the media scanner to index the
 * file and starts ActivityImages with the bare file name in the extra "name". An IOException ends
 * in a toast and no screen opens.
 */
package com.example.quotescardmaker.quotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.example.quotescardmaker.activity.ActivityImages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves a card as a PNG in Pictures/Applex Photos, the folder ActivityImages lists, named after
 * its author and the time, then opens ActivityImages on the saved card.
 */
public class CardSaver
{
    private Activity activity;

    public CardSaver(Activity activity)
    {
        this.activity = activity;
    }

    public void saveCard(View card, String author)
    {
        // The view must already be laid out, since createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));

        File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures/Applex Photos");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // A blank author becomes Quote, and separators become underscores so the file stays in
        // dir: author " A/B " gives A_B_yyyyMMdd_HHmmss.png. Two saves by one author in the same
        // second share a name.
        String name = (author.trim().length() == 0 ? "Quote" : author.trim().replace(File.separatorChar, '_')) + "_" + time + ".png";
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // Null callbacks mean nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(activity, "کارت در " + file.getAbsolutePath() + " ذخیره شد", Toast.LENGTH_LONG).show();
            // Only the name goes in the extra, not the full path.
            activity.startActivity(new Intent(activity, ActivityImages.class).putExtra("name", name));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "متاسفانه خطایی رخ داد؟", Toast.LENGTH_LONG).show();
        }
    }
}
