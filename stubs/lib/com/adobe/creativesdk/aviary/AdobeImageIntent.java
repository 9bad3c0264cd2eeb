// Stand-in for the Adobe Creative SDK image editor (com.adobe.creativesdk.aviary), an outside editor no registry serves.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolsFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

import java.io.File;

/**
 * Builds the intent that opens the editor ({@link AdobeImageEditorActivity}) on an image.
 */
public class AdobeImageIntent {

    static final String EXTRA_OUTPUT = "extra-output";
    static final String EXTRA_OUTPUT_FORMAT = "extra-output-format";

    public static class Builder {
        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, AdobeImageEditorActivity.class);
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder withOutput(File file) {
            intent.putExtra(EXTRA_OUTPUT, file.getAbsolutePath());
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format.name());
            return this;
        }

        /** The stand-in has no tool panels to colour. */
        public Builder withAccentColor(int color) {
            return this;
        }

        /** The stand-in keeps the image's own size. */
        public Builder withOutputSize(MegaPixels size) {
            return this;
        }

        /** The stand-in has no sign-in. */
        public Builder disableUserLogin() {
            return this;
        }

        /** The stand-in has no tools: it saves the image as it is. */
        public Builder withToolList(ToolsFactory.Tools... tools) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
