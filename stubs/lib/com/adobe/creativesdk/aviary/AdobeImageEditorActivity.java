// Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), an outside editor no registry serves.
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: loads the input image (a path, with or without a file scheme), writes it in the
 * asked format (JPEG unless set) to the output file and returns RESULT_OK with the output's Uri.
 * It returns RESULT_CANCELED when the input cannot be read or the output not written.
 */
public class AdobeImageEditorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        String input = data == null ? null : data.getPath();
        String output = intent.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT);
        String format = intent.getStringExtra(AdobeImageIntent.EXTRA_OUTPUT_FORMAT);
        Bitmap bitmap = input == null ? null : BitmapFactory.decodeFile(input);
        if (bitmap == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File file = new File(output);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 95, out);
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
