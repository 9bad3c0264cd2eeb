/*
 * Robolectric tests of the quote card screen. start grants the storage and phone-state permissions
 * and builds ActivityMain, keeping the controller in a field so tests can pause, resume or
 * recreate it; type fills the quote and author fields. Tests press the font, background, save and
 * reset buttons, then read the card view, the saved files under external storage and the next
 * started activity. cleanUp deletes the quotes folder and the Pictures folder after each test, so
 * saved cards and the test photo do not change the next test's counts.
 */
package com.example.quotescardmaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.example.quotescardmaker.util.Constants;
import com.photoeditor.applex.g.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMainTest {

    /**
     * Set by start and null until start runs.
     */
    private ActivityController<ActivityMain> controller;

    private ActivityMain start() {
        // Granted before the activity is built, so any permission check made while it is created
        // sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        return controller.get();
    }

    private void type(Activity activity, String quote, String author) {
        ((EditText) activity.findViewById(R.id.et_quotes)).setText(quote);
        ((EditText) activity.findViewById(R.id.et_author)).setText(author);
    }

    private File[] savedCards() {
        // listFiles returns null when the folder does not exist, for example before any save, and
        // that case becomes an empty array.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/Applex Photos").listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Deletes depth first because File.delete only removes empty folders; listFiles is null for a
     * plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @After
    public void cleanUp() {
        // Runs after every test, so each test starts with no saved cards and no picked photo.
        delete(new File(Constants.quotesDir));
        delete(new File(Environment.getExternalStorageDirectory(), "Pictures"));
    }

    @Test
    public void typedQuoteAndAuthorShowOnTheCard() {
        ActivityMain activity = start();
        type(activity, "Hello world", "Hafez");
        View card = activity.findViewById(R.id.lyt_card);
        assertEquals("Hello world", ((TextView) card.findViewById(R.id.tv_quote)).getText().toString());
        assertEquals("Hafez", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
    }

    @Test
    public void fontSizeColourAndAlignmentPickedInTheDialogShowOnTheCard() {
        ActivityMain activity = start();
        TextView quote = (TextView) activity.findViewById(R.id.tv_quote);
        Typeface before = quote.getTypeface();
        activity.findViewById(R.id.bt_fonttext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.list_font)).performItemClick(null, 1, 1);
        // Item 1 of the font list has just been chosen; setProgress alone does not call
        // onStopTrackingTouch, so that callback is called by hand.
        SeekBar seek = (SeekBar) dialog.findViewById(R.id.seek_quote);
        seek.setProgress(10);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        ((ListView) dialog.findViewById(R.id.listView_color)).performItemClick(null, 2, 2);
        // Colour item 2 and right alignment are chosen before button1 applies the dialog; the
        // checks expect a different typeface, a 25 px text size, colour #D32F2F and right
        // horizontal gravity.
        dialog.findViewById(R.id.bt_q_right).performClick();
        dialog.findViewById(R.id.button1).performClick();

        assertNotSame(before, quote.getTypeface());
        assertEquals(25f, quote.getTextSize(), 0.01f);
        assertEquals(Color.parseColor("#D32F2F"), quote.getCurrentTextColor());
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the alignment is
        // compared.
        assertEquals(Gravity.RIGHT, quote.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void aPickedColourAndThenAPickedPhotoBecomeTheCardBackground() throws Exception {
        ActivityMain activity = start();
        View card = activity.findViewById(R.id.lyt_card);
        activity.findViewById(R.id.bt_bg).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 2, 2);
        // Item 2 of the background colour list must give a ColorDrawable of #D32F2F.
        assertEquals(Color.parseColor("#D32F2F"), ((ColorDrawable) card.getBackground()).getColor());

        // The helper leaves the activity paused, as it would be behind the picker; resuming it
        // lets the pick take effect before the dialog's yes button is pressed.
        Dialog dialog = pickGreenPhotoInTheBackgroundDialog(activity);
        controller.resume();
        dialog.findViewById(R.id.button_yes).performClick();

        Bitmap background = ((BitmapDrawable) card.getBackground()).getBitmap();
        assertEquals(Color.GREEN, background.getPixel(5, 5));
        // The picked photo must also be copied by name into the background image folder.
        assertTrue(new File(Constants.bgImageDir, "photo.png").isFile());
    }

    /** Opens the gallery from the background dialog and picks a green photo there, leaving the card paused. */
    private Dialog pickGreenPhotoInTheBackgroundDialog(ActivityMain activity) throws Exception {
        // The photo is a 20 by 30 all-green PNG, so any pixel sampled from the background must be
        // green.
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png");
        photo.getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(photo);
        green.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        activity.findViewById(R.id.bt_bg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_image).performClick();
        // Pausing here matches leaving the screen for the picker, which is then built from the
        // intent the image button started.
        controller.pause();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        // The picker grid is found by position as the second child of the content root's first
        // child, and its item 0 is tapped.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) pickerRoot.getChildAt(1)).performItemClick(null, 0, 0);
        return dialog;
    }

    @Test
    public void aPhotoPickedWhileTheCardScreenIsRecreatedShowsOnTheNewCard() throws Exception {
        pickGreenPhotoInTheBackgroundDialog(start());
        // Recreating destroys the paused activity and builds a new one, whose card must still show
        // the photo picked before.
        ActivityMain fresh = controller.recreate().get();
        Bitmap background = ((BitmapDrawable) fresh.findViewById(R.id.lyt_card).getBackground()).getBitmap();
        assertEquals(Color.GREEN, background.getPixel(5, 5));
    }

    @Test
    public void saveWritesTheCardAsAnImageHoldingTheText() {
        ActivityMain activity = start();
        type(activity, "Hello world", "Hafez");
        activity.findViewById(R.id.bt_save).performClick();

        File[] cards = savedCards();
        assertEquals(1, cards.length);
        // The file name must start with the author followed by an underscore.
        assertTrue(cards[0].getName().startsWith("Hafez_"));
        Bitmap saved = BitmapFactory.decodeFile(cards[0].getAbsolutePath());
        View card = activity.findViewById(R.id.lyt_card);
        // The saved image must be as wide as the laid-out card.
        assertEquals(card.getWidth(), saved.getWidth());
        // The test takes pure white pixels as text, and more than 20 of them means the text was
        // drawn; the count goes into the failure message.
        int white = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                if (saved.getPixel(x, y) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue("text pixels: " + white, white > 20);
        // After saving, ActivityImages must be started with the saved file's name in the name
        // extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityImages.class.getName(), next.getComponent().getClassName());
        assertEquals(cards[0].getName(), next.getStringExtra("name"));
    }

    @Test
    public void savingWithBothFieldsEmptyShowsItsMessageAndWritesNothing() {
        ActivityMain activity = start();
        activity.findViewById(R.id.bt_save).performClick();
        // With both fields empty, this fixed message must be the latest toast and no file may be
        // written.
        assertEquals("شما باید در فیلد شاخص چیزی بنویسید!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedCards().length);
    }

    @Test
    public void resetStartsAFreshCardAndClosesThisOne() {
        ActivityMain activity = start();
        type(activity, "Hello world", "Hafez");
        activity.findViewById(R.id.bt_reset).performClick();

        // Reset must start a new ActivityMain and finish this one; a screen built from that intent
        // has an empty quote and author.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        ActivityMain fresh = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        assertEquals("", ((EditText) fresh.findViewById(R.id.et_quotes)).getText().toString());
        assertEquals("", ((TextView) fresh.findViewById(R.id.tv_author)).getText().toString());
    }

    @Test
    public void activityImagesPreviewsTheSavedCardAndListsIt() throws Exception {
        ActivityMain activity = start();
        type(activity, "Hello world", "Hafez");
        activity.findViewById(R.id.bt_save).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityImages images = Robolectric.buildActivity(ActivityImages.class, intent).setup().get();
        // Opening ActivityImages must show a dialog whose image view has a drawable.
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageView1)).getDrawable() != null);
        GridView grid = (GridView) images.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, images.findViewById(R.id.lyt_no_item).getVisibility());
        // Tapping the only item must toast its file name, and afterwards no file in the saved
        // folder may remain open.
        grid.performItemClick(null, 0, 0);
        assertEquals(savedCards()[0].getName(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, openFilesIn(savedCards()[0].getParentFile()));
    }

    /** Counts this process's open file descriptors on files in dir. */
    private static int openFilesIn(File dir) throws Exception {
        // Reads the link behind each entry of /proc/self/fd, a Linux facility, and counts the ones
        // inside the canonical path of dir; the canonical form makes paths that go through a
        // symbolic link still match.
        int open = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // A descriptor can close between the listing and the link read; the IOException that
            // causes just skips that entry.
            try {
                open += Files.readSymbolicLink(fd.toPath()).startsWith(dir.getCanonicalFile().toPath()) ? 1 : 0;
            } catch (IOException closedMeanwhile) {
            }
        }
        return open;
    }
}
