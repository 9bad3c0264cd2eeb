/*
 * Robolectric tests of the sticker editor MainActivity in native graphics mode, so bitmaps hold
 * real pixels. Most tests start from editorWithPhoto, which loads a 200 px two-colour photo, and
 * then add text or picture stickers, save, share or clear. They check the displayed bitmaps, the
 * JPEG written to external storage, the started share intent, toasts and the Snackbar. JPEG pixels
 * are compared through nearest, which snaps each channel to 0 or 255 so compression noise does not
 * matter.
 */
package com.bramerel.sticker.applex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void aPickedPhotoIsShownSharpOverABlurredCopy() throws Exception {
        // The photo is 200 px wide, black on its left half and white on its right, so columns 99
        // and 100 lie on either side of the edge.
        MainActivity editor = StickerTestFiles.editorWithPhoto(Color.BLACK, Color.WHITE).get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imgSize)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.BLACK, shown.getPixel(99, 100));
        assertEquals(Color.WHITE, shown.getPixel(100, 100));
        // the copy behind it is blurred: grey across the edge
        int edge = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgImage)).getDrawable()).getBitmap().getPixel(99, 100);
        // A red value strictly between 60 and 196 is neither black nor white, which shows the edge
        // has been smoothed.
        assertTrue(Color.red(edge) > 60 && Color.red(edge) < 196);
    }

    @Test
    public void textAndPictureStickersAreSavedOverThePhoto() throws Exception {
        // With an all-green photo, any non-green pixel in the saved JPEG must come from a sticker.
        MainActivity editor = StickerTestFiles.editorWithPhoto(Color.GREEN, Color.GREEN).get();
        StickerTestFiles.addText(editor, "Hi");
        StickerTestFiles.eraserPicture("star.png", Color.BLUE);
        editor.findViewById(R.id.imgSticker).performClick();
        // eraserDialog is read as a field of the activity; tapping item 0 picks the only eraser
        // picture, star.png.
        GridView grid = (GridView) editor.eraserDialog.findViewById(R.id.gridview02);
        grid.performItemClick(null, 0, 0);
        // the picture sticker, 40 px in the middle, is dragged 100 px right and down
        View stickers = editor.findViewById(R.id.sticker_view);
        // The three events share down time 0 and advance the event time by 10 ms each; they go to
        // the sticker container rather than to a single sticker.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 160, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 260, 260, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 260, 260, 0));

        editor.findViewById(R.id.imgSave).performClick();
        // Saving must write exactly one file into this folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Fotomix Photos").listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The corner (5,5) must stay green, the dragged picture must now cover (260,260), some
        // pixel in columns 110 to 209 of row 160 must be black from the text, and (160,100) above
        // it must stay green.
        assertEquals(Color.GREEN, nearest(jpeg.getPixel(5, 5)));
        assertEquals(Color.BLUE, nearest(jpeg.getPixel(260, 260)));
        boolean text = false;
        for (int x = 110; x < 210; x++) {
            text |= nearest(jpeg.getPixel(x, 160)) == Color.BLACK;
        }
        assertTrue(text);
        assertEquals(Color.GREEN, nearest(jpeg.getPixel(160, 100)));
    }

    @Test
    public void clearRemovesTheStickers() throws Exception {
        MainActivity editor = StickerTestFiles.editorWithPhoto(Color.GREEN, Color.GREEN).get();
        StickerTestFiles.addText(editor, "Hi");
        // Clicking the hazfkol view must leave the sticker view holding 0 stickers and set to
        // GONE.
        editor.findViewById(R.id.hazfkol).performClick();
        // stickerView is read as a static field of MainActivity.
        assertEquals(0, MainActivity.stickerView.getTotalSize());
        assertEquals(View.GONE, MainActivity.stickerView.getVisibility());
    }

    @Test
    public void shareSendsTheImage() throws Exception {
        MainActivity editor = StickerTestFiles.editorWithPhoto(Color.GREEN, Color.GREEN).get();
        editor.findViewById(R.id.imgShare).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(image));
        assertEquals(Color.GREEN, nearest(shared.getPixel(160, 160)));
    }

    @Test
    public void shareSaysSoWhenTheImageCannotBeStored() throws Exception {
        MainActivity editor = StickerTestFiles.editorWithPhoto(Color.GREEN, Color.GREEN).get();
        // the media store cannot finish writing the picture, e.g. the storage is full
        ShadowContentResolver media = shadowOf(editor.getContentResolver());
        // Fixing the next insert id at 1 tells the test which URI the insert will return, so it
        // can register a stream for that URI whose close throws and makes the write fail at its
        // end.
        media.setNextDatabaseIdForInserts(1);
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        });
        editor.findViewById(R.id.imgShare).performClick();
        // On that failure no activity may be started, and the latest toast must be the
        // image_not_saved string.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.image_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextShowsItsMessageAndAddsNothing() throws Exception {
        // The editor starts without a photo; an all-space text must add no sticker, leave the text
        // dialog showing and show a Snackbar.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        StickerTestFiles.addText(editor, "  ");
        assertEquals(0, MainActivity.stickerView.getTotalSize());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = (ViewGroup) editor.findViewById(android.R.id.content);
        // The Snackbar is found as the last child of the content view, and only a non-empty
        // message is required.
        View bar = content.getChildAt(content.getChildCount() - 1);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        assertTrue(((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().length() > 0);
    }

    /** The pure colour a JPEG pixel stands for. */
    private static int nearest(int pixel) {
        // Each channel is rounded at the 127 threshold, so a pixel of (250, 3, 130) maps to (255,
        // 0, 255).
        return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
    }
}
