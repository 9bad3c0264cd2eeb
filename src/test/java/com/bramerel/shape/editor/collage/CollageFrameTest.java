/*
 * Drives each collage grid screen under Robolectric with native graphics. CollageSteps writes
 * solid-colour photos into DCIM, picks them in the gallery picker and starts the frame the grid
 * asks for. It then waits until every slot has loaded. Each test then acts on the frame by
 * long-pressing slots, opening tool tabs, pressing back or saving from the menu. It checks either
 * the views or the JPEG the save writes, reading the pixel at a view's centre. Each openFrame call
 * rewrites the photo files it needs on external storage.
 */
package com.bramerel.shape.editor.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.bramerel.shape.editor.AllStaticData;
import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.shape.editor.TextFormatActivity;
import com.bramerel.shape.editor.sticker_view.StickerImageView;
import com.bramerel.shape.editor.sticker_view.StickerTextView;
import com.bramerel.sticker.applex.a.ColorWheelView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFrameTest {

    @Test
    public void eachGridOpensItsFrameWithThePickedPhotosAndSavesThemForSharing() throws Exception {
        // Each row pairs a grid activity with the frame it must start. Row n - 1 is the n-photo
        // pair, which the loop below indexes by count.
        Class<?>[][] kinds = {
                {OneCollageGrid.class, OneCollageFrame.class}, {TwoCollageGrid.class, TwoCollageFrame.class},
                {ThreeCollageGrid.class, ThreeCollageFrame.class}, {FourCollageGrid.class, FourCollageFrame.class},
                {FiveCollageGrid.class, FiveCollageFrame.class}, {SixCollageGrid.class, SixCollageFrame.class}};
        // Grid n is opened with layout 8 - n, so layouts 7 down to 2 are covered. For example, n =
        // 3 opens ThreeCollageGrid at layout 5 and expects ThreeCollageFrame, with slots 0 to 2
        // showing red, green and blue in the saved JPEG.
        for (int n = 1; n <= 6; n++) {
            @SuppressWarnings("unchecked")
            Activity frame = CollageSteps.openFrame((Class<? extends Activity>) kinds[n - 1][0], 8 - n, n);
            assertEquals(kinds[n - 1][1], frame.getClass());
            // save leaves the frame finishing, yet its views still report the window positions
            // that colourAt uses to find each slot in the JPEG.
            Bitmap saved = CollageSteps.save(frame);
            for (int i = 0; i < n; i++) {
                View slot = CollageSteps.slot(frame, i);
                assertEquals(View.VISIBLE, slot.getVisibility());
                int colour = CollageSteps.colourAt(saved, frame, slot);
                // near accepts up to 39 per channel, which absorbs JPEG compression. The message
                // names the photo count, the slot and the colour read, in hex.
                assertTrue(n + " photos, slot " + i + ": " + Integer.toHexString(colour), CollageSteps.near(CollageSteps.COLOURS[i], colour));
            }
        }
    }

    @Test
    public void changingASlotShowsTheNewlyPickedPhoto() throws Exception {
        // openFrame below rewrites only photo0, so photo1 from this call stays second in the
        // picker's newest-first order. Picking position 1 therefore gives the green photo.
        CollageSteps.photos(2);
        final Activity frame = CollageSteps.openFrame(OneCollageGrid.class, 7, 1);
        final SubsamplingScaleImageView slot = CollageSteps.slot(frame, 0);
        // Entry 1 of the slot's long-press dialog opens the picker. loaded then waits until slot 0
        // shows the newly picked photo.
        CollageSteps.longPress(slot, 1);
        CollageSteps.pick(1);
        CollageSteps.loaded(frame, 1);
        assertTrue(CollageSteps.near(CollageSteps.COLOURS[1], CollageSteps.colourAt(CollageSteps.save(frame), frame, slot)));
    }

    @Test
    public void removingASlotBringsBackItsPicker() throws Exception {
        Activity frame = CollageSteps.openFrame(TwoCollageGrid.class, 0, 2);
        // Entry 2 of the long-press dialog removes the slot; the label shown at that entry is
        // checked verbatim.
        assertEquals("حذف", CollageSteps.longPress(CollageSteps.slot(frame, 1), 2));
        assertEquals(View.GONE, CollageSteps.slot(frame, 1).getVisibility());
        // Removing slot 2 hides its image and shows its img_main_select2 picker view again, while
        // slot 1 stays visible.
        assertEquals(View.VISIBLE, frame.findViewById(CollageSteps.id(frame, "img_main_select2")).getVisibility());
        assertEquals(View.VISIBLE, CollageSteps.slot(frame, 0).getVisibility());
    }

    @Test
    public void rotatingASlotTurnsItsPhotoAQuarter() throws Exception {
        Activity frame = CollageSteps.openFrame(SixCollageGrid.class, 2, 6);
        // Entry 4 rotates only the pressed slot: slot 3 reaches 90 degrees and its neighbour stays
        // at 0.
        CollageSteps.longPress(CollageSteps.slot(frame, 3), 4);
        assertEquals(90, CollageSteps.slot(frame, 3).getOrientation());
        assertEquals(0, CollageSteps.slot(frame, 2).getOrientation());
    }

    @Test
    public void editingASlotWritesTheEditorsPictureIntoTheSaveFolderAndShowsIt() throws Exception {
        Activity frame = CollageSteps.openFrame(SixCollageGrid.class, 0, 6);
        // Entry 0 starts the image editor for a result with request code 12. The test builds the
        // editor from that intent so that a real output file exists.
        CollageSteps.longPress(CollageSteps.slot(frame, 1), 0);
        ShadowActivity.IntentForResult edit = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(12, edit.requestCode);
        Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, edit.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // By the time setup returns, the editor has written its picture into Pictures/Lumen
        // Studio; the first listed file is taken as that picture.
        File edited = new File(Environment.getExternalStorageDirectory(), "Pictures/Lumen Studio").listFiles()[0];
        shadowOf(frame).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // After the result arrives, the frame's copy for the second slot, IMG2.jpeg in
        // .pipcollagetemp, has the editor file's byte length. loaded then waits for both slots to
        // draw.
        assertEquals(edited.length(), new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG2.jpeg").length());
        CollageSteps.loaded(frame, 2);
    }

    @Test
    public void savingFromTheBackDialogWritesTheCollageAndOffersToShareIt() throws Exception {
        Activity frame = CollageSteps.openFrame(FiveCollageGrid.class, 1, 5);
        // Back opens a confirm dialog. Its first confirm writes exactly one file to
        // Pictures/Collage Studio. A second click on the same button opens the share screen with
        // that path under ImagePath.
        frame.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Collage Studio").listFiles();
        assertEquals(1, saved.length);
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getPath(), share.getStringExtra("ImagePath"));
    }

    /**
     * Toast text that the frames show when a save or a pick fails; it is compared verbatim.
     */
    private static final String FAILED = "متاسفانه خطایی رخ داد؟";
    /**
     * GRIDS and COUNTS are parallel arrays: index k pairs a grid with the photo count its frame
     * needs, for example FiveCollageGrid with 5.
     */
    private static final Class<?>[] GRIDS = {OneCollageGrid.class, TwoCollageGrid.class, FiveCollageGrid.class, SixCollageGrid.class};
    private static final int[] COUNTS = {1, 2, 5, 6};

    @Test
    public void aSaveWhoseFolderCannotBeMadeSaysSoAndKeepsTheCollageOpen() throws Exception {
        // folders[k] is the save folder of the frame opened from GRIDS[k], so each pass blocks the
        // folder that frame writes to.
        String[] folders = {"Applex Photos", "Snapwell Gallery", "Collage Studio", "Lumen Studio"};
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        for (int k = 0; k < GRIDS.length; k++) {
            // A file holds the save folder's name, so the folder cannot be made.
            new File(pictures, folders[k]).createNewFile();
            @SuppressWarnings("unchecked")
            Activity frame = CollageSteps.openFrame((Class<? extends Activity>) GRIDS[k], 0, COUNTS[k]);
            // Both routes to a save are checked, the menu item and then the back dialog's confirm,
            // with the toast record reset between them. Each must show the failure toast and leave
            // the frame open.
            shadowOf(frame).clickMenuItem(R.id.save);
            assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            frame.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
            assertFalse(frame.isFinishing());
        }
    }

    @Test
    public void theLoadingGearsGoAwayWhenTheLastPhotoCannotBeShown() throws Exception {
        // The photos are written and picked before the last one is deleted, so only that photo's
        // copy into its slot fails. For example, with 5 photos DCIM/photo4.jpg is removed.
        for (int k = 0; k < GRIDS.length; k++) {
            @SuppressWarnings("unchecked")
            Intent picked = CollageSteps.pickForFrame((Class<? extends Activity>) GRIDS[k], 0, COUNTS[k]);
            // The last picked photo is gone before the frame copies it into its slot.
            new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + (COUNTS[k] - 1) + ".jpg").delete();
            final Activity frame = CollageSteps.startFrame(picked);
            // Only the loading view's disappearance is awaited, not loaded slots, because the last
            // slot can never load.
            CollageSteps.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Each poll draws the screen, since the slots begin loading only when drawn.
                    CollageSteps.draw(frame);
                    return frame.findViewById(R.id.processLout).getVisibility() == View.GONE;
                }
            });
        }
    }

    @Test
    public void aPickedPhotoThatCannotBeReadIsRefusedWithAMessage() throws Exception {
        for (int k = 0; k < GRIDS.length; k++) {
            @SuppressWarnings("unchecked")
            Activity frame = CollageSteps.openFrame((Class<? extends Activity>) GRIDS[k], 0, COUNTS[k]);
            // The file is text under a .jpg name. It is dated two days ahead, later than the
            // photos at one day ahead, so the picker lists it first.
            File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
            try (FileOutputStream out = new FileOutputStream(broken)) {
                out.write("not a picture".getBytes());
            }
            broken.setLastModified(System.currentTimeMillis() + 2 * 86_400_000L);
            // Entry 1 replaces slot 0, and picker position 0 is the unreadable file, so the frame
            // must answer with the failure toast.
            CollageSteps.longPress(CollageSteps.slot(frame, 0), 1);
            CollageSteps.pick(0);
            assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
            // Removing it lets the next pass's openFrame pick the real photos at positions 0
            // onward.
            broken.delete();
        }
    }

    @Test
    public void aPickedColourFillsTheBackgroundAroundTheSlots() throws Exception {
        Activity frame = CollageSteps.openFrame(FourCollageGrid.class, 3, 4);
        // Tab 1 is the background tool, category 1. No item is tapped, because the category tap
        // opens a colour dialog.
        CollageSteps.tool(frame, 1, 1, -1);
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        int orange = Color.rgb(255, 136, 0);
        // The wheel is found by walking the dialog's view tree. Setting its colour and pressing
        // the positive button applies it.
        findWheel(picker.getWindow().getDecorView()).setColor(orange);
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Pixel (3, 3) of the saved JPEG lies in the margin around the slots, so it must show the
        // chosen orange.
        assertTrue(CollageSteps.near(orange, CollageSteps.save(frame).getPixel(3, 3)));
    }

    /**
     * Depth-first search that returns the first ColorWheelView in the tree, or null if there is
     * none; the caller would then fail on the null.
     */
    private static ColorWheelView findWheel(View view) {
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorWheelView wheel = findWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) {
                return wheel;
            }
        }
        return null;
    }

    @Test
    public void anOverlayIsLaidOverThePhotos() throws Exception {
        Activity frame = CollageSteps.openFrame(ThreeCollageGrid.class, 4, 3);
        // Tab 2 is the overlay tool: category 1, item 0.
        CollageSteps.tool(frame, 2, 1, 0);
        int overlay = BitmapFactory.decodeResource(frame.getResources(), AllStaticData.ROverlayOneOrignal[0]).getPixel(0, 0);
        int a = Color.alpha(overlay), photo = CollageSteps.COLOURS[0];
        // The expected colour blends the overlay resource's top-left pixel over red at that
        // pixel's alpha. For example, opaque-white at alpha 128 gives red (255*128 + 255*127)/255
        // = 255 and green (255*128 + 0*127)/255 = 128.
        int expected = Color.rgb((Color.red(overlay) * a + Color.red(photo) * (255 - a)) / 255,
                (Color.green(overlay) * a + Color.green(photo) * (255 - a)) / 255, (Color.blue(overlay) * a + Color.blue(photo) * (255 - a)) / 255);
        assertTrue(CollageSteps.near(expected, CollageSteps.colourAt(CollageSteps.save(frame), frame, CollageSteps.slot(frame, 0))));
    }

    @Test
    public void aStickerIsAddedOnTopOfTheCollage() throws Exception {
        Activity frame = CollageSteps.openFrame(FiveCollageGrid.class, 5, 5);
        // Tab 3 is the sticker tool: category 0, item 0 must add exactly one StickerImageView. In
        // the JPEG, its centre must match the sticker resource's top-left pixel.
        CollageSteps.tool(frame, 3, 0, 0);
        FrameLayout stickers = frame.findViewById(R.id.StickerLayout);
        assertEquals(1, stickers.getChildCount());
        View sticker = stickers.getChildAt(0);
        assertTrue(sticker instanceof StickerImageView);
        int colour = BitmapFactory.decodeResource(frame.getResources(), AllStaticData.RStickerOneOrignal[0]).getPixel(0, 0);
        assertTrue(CollageSteps.near(colour, CollageSteps.colourAt(CollageSteps.save(frame), frame, sticker)));
    }

    @Test
    public void textFromTheTextScreenIsAddedToTheCollage() throws Exception {
        Activity frame = CollageSteps.openFrame(TwoCollageGrid.class, 5, 2);
        frame.findViewById(R.id.card_view_unselect4).performClick();
        // Tab 4 starts the text screen; two seconds of looper time pass so that it has started
        // before the intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent editor = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(TextFormatActivity.class.getName(), editor.getComponent().getClassName());
        // The result carries Text and Color extras. The frame must add a StickerTextView to
        // TextLayout that shows that text once.
        shadowOf(frame).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("Text", "Hello").putExtra("Color", Color.BLUE));
        FrameLayout texts = frame.findViewById(R.id.TextLayout);
        assertTrue(texts.getChildAt(0) instanceof StickerTextView);
        ArrayList<View> found = new ArrayList<>();
        texts.findViewsWithText(found, "Hello", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
