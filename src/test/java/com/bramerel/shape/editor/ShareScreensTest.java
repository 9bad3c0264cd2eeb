/*
 * Robolectric tests for the share screens: each single-image share button, the edit action that
 * replaces the shown image, and the gallery that opens the share pager. savePicture writes a small
 * red PNG under external storage for the screens to load. shared presses a button and unwraps the
 * share intent from the chooser that press starts. Each getNextStartedActivity call consumes one
 * recorded start, so repeated calls see each button's own chooser in order.
 */
package com.bramerel.shape.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreensTest {

    private static File savePicture(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // An 8x8 bitmap makes the intrinsic-width check of 8 in the edit test tie the shown
        // drawable to this picture's size.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the button and returns the share intent inside the chooser it opened. */
    private static Intent shared(Activity activity, int button) {
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent sits inside the chooser as EXTRA_INTENT. Both actions are asserted,
        // so a direct send with no chooser fails here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void shareButtonsSendTheGivenImageToTheirAppsAndFeedbackNamesTheVersion() throws Exception {
        File picture = savePicture("Pictures/Applex Photos/AP_0101120000.png");
        Activity activity = Robolectric.buildActivity(ShareActivitySingleee.class,
                new Intent().putExtra("ImagePath", picture.getPath())).setup().get();
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp, R.id.more};
        // The null entry lines up with the "more" button, whose send intent must carry no package
        // restriction.
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < buttons.length; i++) {
            Intent send = shared(activity, buttons[i]);
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The subject must match exactly, with no separator between the name and the version.
        assertEquals("Photo Editor1.0", shared(activity, R.id.btn_feedbak).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void editActionRunsTheEditorAndShowsItsResultInPlaceOfTheImage() throws Exception {
        // outside the editor's output folder, so nothing has made that folder yet
        File picture = savePicture("DCIM/AP_0101120000.png");
        Activity activity = Robolectric.buildActivity(ShareActivitySingleee.class,
                new Intent().putExtra("ImagePath", picture.getPath())).setup().get();
        ImageView shown = (ImageView) activity.findViewById(R.id.img_share_single);
        Drawable before = shown.getDrawable();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_edit);
        Intent editorIntent = shadow.getNextStartedActivityForResult().intent;
        // The editor activity is only created; its result is read straight from its shadow and
        // handed back.
        Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, editorIntent).create().get();
        shadow.receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // the editor writes JPEG, and its output now stands at the given path and on screen
        try (FileInputStream in = new FileInputStream(picture)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker. The file written as PNG now holds the
            // editor's output at the same path.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // A different drawable object shows the image view was given a new image, not left as it
        // was.
        assertNotSame(before, shown.getDrawable());
        assertEquals(8, shown.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void galleryOpensTheSharePagerOnTheTappedPicture() throws Exception {
        savePicture("Pictures/Applex Photos/AP_0101120000.png");
        // The middle of three files is the one kept, so position 1 points at it whether the
        // gallery lists them ascending or descending.
        File second = savePicture("Pictures/Applex Photos/AP_0102120000.png");
        savePicture("Pictures/Applex Photos/AP_0103120000.png");
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);

        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // The pager opens on the tapped position, and the "more" share sends that page's file.
        assertEquals(1, ((ViewPager) share.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(Uri.fromFile(second), shared(share, R.id.more).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
