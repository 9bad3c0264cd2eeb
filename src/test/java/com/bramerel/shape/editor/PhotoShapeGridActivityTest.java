/*
 * Robolectric tests drive the shape-photo flow from the grid screen into the frame editor and on
 * to saving and sharing. Each test starts from openEditor, which picks a template and photo on the
 * grid screen, builds the editor from the intent that produces and waits for the photo view to
 * finish loading. The tests then check the mask by reading drawn pixels and add a background,
 * overlay, sticker and text through the shared category and item grids. Child screens are run by
 * hand and their results handed back with receiveResult. Native graphics mode lets drawn bitmaps
 * hold real pixels for these checks.
 */
package com.bramerel.shape.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.bramerel.shape.editor.new_sticker.StickerView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoShapeGridActivityTest {

    /**
     * The shape number goes straight to EditorScreens.pickTemplateAndPhoto; the masking test reads
     * shape 1 as the diamond.
     */
    private PhotoShapeFrameActivity openEditor(int shape) throws Exception {
        PhotoShapeGridActivity grid = Robolectric.buildActivity(PhotoShapeGridActivity.class).setup().get();
        Intent intent = EditorScreens.pickTemplateAndPhoto(grid, shape);
        // Checking the target class here makes a wrong hand-off fail at this point rather than as
        // a null view in a later lookup.
        assertEquals(PhotoShapeFrameActivity.class.getName(), intent.getComponent().getClassName());
        PhotoShapeFrameActivity editor = Robolectric.buildActivity(PhotoShapeFrameActivity.class, intent).setup().get();
        final SubsamplingScaleImageView photo = (SubsamplingScaleImageView) editor.findViewById(R.id.img_main);
        // SubsamplingScaleImageView decodes off the main thread, so pixel checks made before
        // isImageLoaded would see an empty view.
        EditorScreens.waitUntil(editor, () -> photo.isImageLoaded());
        return editor;
    }

    /**
     * Drawables inflated from the same resource share one ConstantState, so matching states means
     * the view shows that resource. A view with no drawable gives false instead of throwing.
     */
    private static boolean shows(ImageView view, int drawable) {
        Drawable shown = view.getDrawable();
        return shown != null && shown.getConstantState() == view.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void shapeAndPhotoOpenTheEditorWithThePhotoMasked() throws Exception {
        PhotoShapeFrameActivity editor = openEditor(1);
        SubsamplingScaleImageView photo = (SubsamplingScaleImageView) editor.findViewById(R.id.img_main);
        Bitmap masked = EditorScreens.draw(editor.findViewById(R.id.MaskLayout));
        // the middle of the diamond shows the photo; the photo's own corner lies outside the diamond
        assertTrue(EditorScreens.isPhoto(masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2)));
        // Source pixel (4, 4) is first shown to be photo in the unmasked view. A non-photo pixel
        // at the same point of the masked layout then proves the mask cut it away, not that the
        // point lay off screen.
        PointF corner = photo.sourceToViewCoord(4, 4);
        assertTrue(EditorScreens.isPhoto(EditorScreens.draw(photo).getPixel((int) corner.x, (int) corner.y)));
        assertFalse(EditorScreens.isPhoto(masked.getPixel((int) corner.x, (int) corner.y)));
    }

    @Test
    public void backgroundOverlayStickerAndTextAppearAndAreSaved() throws Exception {
        final PhotoShapeFrameActivity editor = openEditor(0);
        // Each card opens a panel over the same two grids. With card 1 open, category 2 fills
        // img_blur; card 2 with category 1 fills Overlay; card 3 with category 0 adds one sticker.
        editor.findViewById(R.id.card_view_unselect1).performClick();
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTCatagory), 2);
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTItem), 0);
        assertTrue(shows((ImageView) editor.findViewById(R.id.img_blur), AllStaticData.RBackgtoundOneOrignal[0]));

        editor.findViewById(R.id.card_view_unselect2).performClick();
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTCatagory), 1);
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTItem), 0);
        assertTrue(shows((ImageView) editor.findViewById(R.id.Overlay), AllStaticData.ROverlayOneOrignal[0]));

        editor.findViewById(R.id.card_view_unselect3).performClick();
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTCatagory), 0);
        EditorScreens.clickItem(editor.findViewById(R.id.gridviewForBOSTItem), 0);
        ViewGroup stickers = (ViewGroup) editor.findViewById(R.id.StickerLayout);
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(R.id.card_view_unselect4).performClick();
        // The text card starts its screen for result, possibly after a delay, so the test polls
        // until that start is recorded and then runs the screen from the very same intent.
        EditorScreens.waitUntil(editor, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent textIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextFormatActivityy text = Robolectric.buildActivity(TextFormatActivityy.class, textIntent).setup().get();
        shadowOf(text).clickMenuItem(R.id.action_save);
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        // The saved text lands as a second child of the sticker layout, after the image sticker
        // added above.
        assertEquals(2, stickers.getChildCount());
        assertTrue(stickers.getChildAt(1) instanceof StickerView);

        // unsaved: back offers to save; the file is written into a folder nothing made before
        editor.onBackPressed();
        // The same confirm button is pressed twice: the first press runs the save, the second
        // moves on to the share screen.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertTrue(saved.getPath().contains("/Pictures/Frame Studio/AP_"));
        // A saved width equal to the rlout_full_img view width shows the whole layout was rendered
        // at view size.
        assertEquals(editor.findViewById(R.id.rlout_full_img).getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    /** Long-presses the photo and chooses edit; runs the editor and hands its result back. */
    private static Intent edit(PhotoShapeFrameActivity editor) {
        // A down event at (10, 10) with no matching up, followed by advancing the looper 100 ms
        // past the long-press timeout, makes the long press fire. Item 0 of the dialog that opens
        // is then taken as the edit choice.
        long now = SystemClock.uptimeMillis();
        editor.findViewById(R.id.img_main).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent editorIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The editor is only created, not resumed, and its result is already expected to be
        // RESULT_OK at that point. The intent is returned so the caller can read the URI that was
        // opened.
        Activity imageEditor = Robolectric.buildActivity(AdobeImageEditorActivity.class, editorIntent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(imageEditor).getResultCode());
        shadowOf(editor).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(imageEditor).getResultIntent());
        return editorIntent;
    }

    @Test
    public void editWritesIntoAFolderNothingMadeAndASecondEditStartsFromTheFirst() throws Exception {
        PhotoShapeFrameActivity editor = openEditor(0);
        edit(editor);
        // the second edit opens the first one's output, not the photo as picked
        assertTrue(edit(editor).getData().getPath().contains("/Pictures/Frame Studio/AP_"));
    }

    @Test
    public void aSaveThatCannotBeWrittenIsReportedAndNothingIsShared() throws Exception {
        PhotoShapeFrameActivity editor = openEditor(0);
        // a file stands where the save folder would be made
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Pictures/Frame Studio").createNewFile());

        shadowOf(editor).clickMenuItem(R.id.save);
        // The expected text is the activity's error toast, matched exactly.
        assertEquals("متاسفانه خطایی رخ داد؟", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Two toasts means both the menu save and the save started from the back dialog failed.
        assertEquals(2, ShadowToast.shownToastCount());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // No share screen is started and the editor stays open after the failed save.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }
}
