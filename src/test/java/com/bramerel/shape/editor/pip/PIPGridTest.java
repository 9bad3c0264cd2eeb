/*
 * Drives the picture-in-picture flow under Robolectric with native graphics. openFrame starts
 * PIPGrid and lets EditorScreens pick template 3 and a photo. It then starts the PIPFrame the grid
 * asks for and waits until the photo is loaded and the loading view is gone. Tests then use the
 * frame's long-press options, tool tabs, text screen and save menu. They check drawn pixels,
 * started intents, toasts and the saved file.
 */
package com.bramerel.shape.editor.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.bramerel.shape.editor.EditorScreens;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.TextFormatActivitypip;
import com.bramerel.shape.editor.sticker_view.StickerImageView;
import com.bramerel.shape.editor.sticker_view.StickerTextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PIPGridTest {

    /**
     * Set by openFrame and read afterwards to look up the thumbnail of the template that was
     * tapped.
     */
    private PIPGrid grid;

    private PIPFrame openFrame() throws Exception {
        grid = Robolectric.buildActivity(PIPGrid.class).setup().get();
        // Template position 3 is tapped; the returned intent must target PIPFrame.
        Intent intent = EditorScreens.pickTemplateAndPhoto(grid, 3);
        assertEquals(PIPFrame.class.getName(), intent.getComponent().getClassName());
        final PIPFrame frame = Robolectric.buildActivity(PIPFrame.class, intent).setup().get();
        final SubsamplingScaleImageView photo = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main);
        // The frame is ready only once the photo view reports a loaded image and the loading view
        // is gone; this wait polls for both together.
        EditorScreens.waitUntil(frame, () -> photo.isImageLoaded()
                && frame.findViewById(R.id.processLout).getVisibility() == View.GONE);
        return frame;
    }

    @Test
    public void templateAndPhotoOpenTheFrameWithThePhoto() throws Exception {
        PIPFrame frame = openFrame();
        Bitmap shown = EditorScreens.draw(frame.findViewById(R.id.img_main));
        // The photo view is drawn to a bitmap, and its centre pixel must be the picked photo's
        // colour.
        assertTrue(EditorScreens.isPhoto(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
        // the tapped thumbnail has the colour of the frame it opens
        View border = (View) frame.findViewById(R.id.img_main).getParent();
        // mThumbIds[3] is the thumbnail at the tapped position. Its top-left pixel must equal the
        // solid background colour of the photo's parent view.
        assertEquals(BitmapFactory.decodeResource(grid.getResources(), grid.mThumbIds[3]).getPixel(0, 0),
                ((ColorDrawable) border.getBackground()).getColor());
    }

    @Test
    public void stickerAndTextAreSavedAndShared() throws Exception {
        final PIPFrame frame = openFrame();
        // In this frame, tab 1 is stickers: category 0, item 0 places a StickerImageView first in
        // StickerLayout.
        frame.findViewById(R.id.card_view_unselect1).performClick();
        EditorScreens.clickItem(frame.findViewById(R.id.gridviewForBOSTCatagory), 0);
        EditorScreens.clickItem(frame.findViewById(R.id.gridviewForBOSTItem), 0);
        final ViewGroup stickers = (ViewGroup) frame.findViewById(R.id.StickerLayout);
        assertTrue(stickers.getChildAt(0) instanceof StickerImageView);

        frame.findViewById(R.id.card_view_unselect2).performClick();
        // Tab 2 starts the text screen; polling until a started-for-result intent appears avoids
        // relying on a fixed delay.
        EditorScreens.waitUntil(frame, () -> shadowOf(frame).peekNextStartedActivityForResult() != null);
        Intent textScreen = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivitypip.class.getName(), textScreen.getComponent().getClassName());
        shadowOf(frame).receiveResult(textScreen, Activity.RESULT_OK,
                new Intent().putExtra("Text", "Hello").putExtra("Color", Color.BLUE));
        ViewGroup texts = (ViewGroup) frame.findViewById(R.id.TextLayout);
        assertTrue(texts.getChildAt(0) instanceof StickerTextView);

        // The save must open the share screen on an AP_ JPEG under Pictures/Edited Images. The
        // JPEG must be as wide as rlout_full_img, and the frame must finish.
        shadowOf(frame).clickMenuItem(R.id.save);
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertTrue(saved.getPath().contains("/Pictures/Edited Images/AP_"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(frame.findViewById(R.id.rlout_full_img).getWidth(), jpeg.getWidth());
        assertTrue(frame.isFinishing());
    }

    /** Long-presses the photo, as the frame's gesture detector expects, and picks an entry of the options dialog. */
    private static void photoOption(PIPFrame frame, int entry) {
        long now = SystemClock.uptimeMillis();
        // Only a DOWN event is sent, with no UP. Advancing the looper past the long-press timeout
        // lets the gesture detector see a long press and open the options dialog.
        frame.findViewById(R.id.img_main).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
    }

    /**
     * Loose test for JPEG-compressed blue: blue over 200, red and green under 60.
     */
    private static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60;
    }

    @Test
    public void editStartsFromTheReplacedPhotoAndKeepsIt() throws Exception {
        final PIPFrame frame = openFrame();
        final SubsamplingScaleImageView photo = (SubsamplingScaleImageView) frame.findViewById(R.id.img_main);
        File blue = new File(Environment.getExternalStorageDirectory(), "DCIM/blue.jpg");
        // A 200x200 blue JPEG is dated a minute ahead so that the newest-first picker lists it at
        // position 0.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(blue)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        blue.setLastModified(System.currentTimeMillis() + 60000);

        // replace: the picker lists the newest photo first
        photoOption(frame, 1);
        // Option 1 started the picker. It is built from that intent and position 0 is tapped,
        // after which the photo's centre must draw blue.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity pickerActivity = Robolectric.buildActivity(PhotoSelectActivity.class, picker).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) pickerActivity.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        EditorScreens.waitUntil(frame, () -> photo.isImageLoaded()
                && isBlue(EditorScreens.draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));

        // edit: the editor writes into its output folder, which nothing made before
        photoOption(frame, 0);
        // Option 0 starts the editor for a result. Only create() runs, and the editor has already
        // set RESULT_OK with its output by then.
        Intent editorIntent = shadowOf(frame).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, editorIntent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(frame).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // After the result, the photo must reload and still be blue. This shows the edit began
        // from the replaced photo, not the first one.
        EditorScreens.waitUntil(frame, () -> photo.isImageLoaded()
                && isBlue(EditorScreens.draw(photo).getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));
    }

    @Test
    public void aSaveThatCannotBeWrittenIsReportedAndNothingIsShared() throws Exception {
        PIPFrame frame = openFrame();
        // a file stands where the save folder would be made
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        // createNewFile must return true, so the name was free and a plain file now blocks the
        // folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/Edited Images").createNewFile());

        shadowOf(frame).clickMenuItem(R.id.save);
        // A failed menu save shows the toast and leaves the frame open.
        assertEquals("متاسفانه خطایی رخ داد؟", ShadowToast.getTextOfLatestToast());
        assertFalse(frame.isFinishing());

        frame.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // The back dialog's first confirm tries the save again and shows the second toast. A
        // second confirm must start no activity and must not finish the frame.
        assertEquals(2, ShadowToast.shownToastCount());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertNull(shadowOf(frame).getNextStartedActivity());
        assertFalse(frame.isFinishing());
    }
}
