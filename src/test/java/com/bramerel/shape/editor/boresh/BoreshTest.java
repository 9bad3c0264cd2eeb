/*
 * Robolectric tests for the Boresh editor. They cover picking a photo through the gallery picker,
 * then adding a background, overlay, stickers from a set or the eraser folder, and text. They also
 * cover saving, the failures for an unreadable photo or an unwritable folder, and deleting from
 * the gallery. open builds the editor with an empty Path and Position 0, photo writes solid
 * 200x200 PNGs under external storage, and withPhoto picks one and waits for it to load. Most
 * checks render rlout_full_img through the editor's own viewToBitmap, so they test what a save
 * would draw. assertNear allows a difference below 30 in each colour channel.
 */
package com.bramerel.shape.editor.boresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.shape.editor.ShareActivitySingleee;
import com.bramerel.sticker.applex.custom.StickerBtn;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoreshTest {

    @Test
    public void pickingAPhotoFillsTheEditor() throws Exception {
        Boresh boresh = withPhoto(Color.GREEN);
        assertEquals(View.GONE, boresh.findViewById(R.id.img_main_select).getVisibility());
        // The picked photo is copied to .pipcollagetemp/IMG1.jpeg before being shown.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".pipcollagetemp/IMG1.jpeg").isFile());
        assertNear(Color.GREEN, centre(picture(boresh)));
    }

    @Test
    public void aBackgroundColourFillsAroundThePhoto() throws Exception {
        Boresh boresh = open();
        boresh.findViewById(R.id.card_view_unselect1).performClick();
        tap(boresh, R.id.gridviewForBOSTCatagory, 1);
        // The looper is idled so the dialog from category 1 is showing. Its positive button is
        // then pressed without changes, and the corner pixel (2, 2) around the photo is expected
        // black.
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLACK, picture(boresh).getPixel(2, 2));
    }

    @Test
    public void anOverlayLiesOverThePhoto() throws Exception {
        Boresh boresh = open();
        int under = centre(picture(boresh));
        boresh.findViewById(R.id.card_view_unselect2).performClick();
        tap(boresh, R.id.gridviewForBOSTCatagory, 1);
        tap(boresh, R.id.gridviewForBOSTItem, 0);
        // The overlay's top-left pixel stands for the overlay over the centre. The expected colour
        // is a source-over blend, overlay*a + under*(1 - a) per channel; for example a = 0.5,
        // overlay red 200 and photo red 100 give 150.
        int overlay = BitmapFactory.decodeResource(boresh.getResources(), R.drawable.overlay_one_1).getPixel(0, 0);
        float a = Color.alpha(overlay) / 255f;
        assertNear(Color.rgb((int) (Color.red(overlay) * a + Color.red(under) * (1 - a)),
                (int) (Color.green(overlay) * a + Color.green(under) * (1 - a)),
                (int) (Color.blue(overlay) * a + Color.blue(under) * (1 - a))), centre(picture(boresh)));
    }

    @Test
    public void aStickerFromASetLiesOnThePhoto() throws Exception {
        Boresh boresh = open();
        boresh.findViewById(R.id.card_view_unselect3).performClick();
        tap(boresh, R.id.gridviewForBOSTCatagory, 0);
        tap(boresh, R.id.gridviewForBOSTItem, 0);
        ShadowLooper.idleMainLooper();
        int sticker = BitmapFactory.decodeResource(boresh.getResources(), R.drawable.sticker_one_1).getPixel(0, 0);
        assertNear(sticker, centre(picture(boresh)));
    }

    @Test
    public void aPictureFromTheEraserFolderBecomesASticker() throws Exception {
        // External storage is marked mounted before the editor reads the eraser folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo("Pictures/Eraser/cut.png", Color.YELLOW);
        Boresh boresh = open();
        boresh.findViewById(R.id.imgSticker).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview02);
        grid.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // One sticker in the sticker view, and its yellow covers the centre of the picture.
        assertEquals(1, ((StickerBtn) boresh.findViewById(R.id.sticker_view)).getTotalSize());
        assertNear(Color.YELLOW, centre(picture(boresh)));
    }

    @Test
    public void aTextFromTheTextScreenLiesOnThePhoto() throws Exception {
        Boresh boresh = open();
        boresh.findViewById(R.id.card_view_unselect4).performClick();
        // The test polls at most 20 rounds of 100 ms of looper time, drawing each round, until the
        // text screen's start is recorded.
        for (int i = 0; i < 20 && shadowOf(boresh).peekNextStartedActivityForResult() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            draw(boresh);
        }
        // The result is built by hand with only Text and Color, so the path without a font is what
        // gets drawn.
        shadowOf(boresh).receiveResult(shadowOf(boresh).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("Text", "HELLO").putExtra("Color", Color.BLUE));
        ShadowLooper.idleMainLooper();
        Bitmap picture = picture(boresh);
        boolean blue = false;
        // Every pixel is scanned row by row: index i maps to x = i % width and y = i / width. With
        // width 200, i = 401 gives (1, 2).
        for (int i = 0; i < picture.getWidth() * picture.getHeight(); i++) {
            int pixel = picture.getPixel(i % picture.getWidth(), i / picture.getWidth());
            blue |= Color.blue(pixel) > 200 && Color.red(pixel) < 60 && Color.green(pixel) < 60;
        }
        assertTrue(blue);
    }

    @Test
    public void savingWritesTheJpegWithoutStickerHandlesAndOpensTheShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo("Pictures/Eraser/cut.png", Color.YELLOW);
        Boresh boresh = withPhoto(Color.RED);
        boresh.findViewById(R.id.imgSticker).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview02)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        shadowOf(boresh).clickMenuItem(R.id.save);
        Intent share = shadowOf(boresh).getNextStartedActivity();
        assertEquals(ShareActivitySingleee.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/Shape Editor Photos"), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertNear(Color.YELLOW, centre(picture));
        // the white border and the blue corner dot of a selected sticker
        for (int i = 0; i < picture.getWidth() * picture.getHeight(); i++) {
            int pixel = picture.getPixel(i % picture.getWidth(), i / picture.getWidth());
            // A pixel fails only when blue is 200 or more without red above 200 and green below
            // 60. That rejects both the white border and the blue corner dot, while yellow and red
            // pass.
            assertTrue(Integer.toHexString(pixel), Color.blue(pixel) < 200 || (Color.red(pixel) > 200 && Color.green(pixel) < 60));
        }
        assertTrue(boresh.isFinishing());
    }

    @Test
    public void aPhotoThatCannotBeReadIsRefusedWithAMessage() throws Exception {
        // An empty file at DCIM/photo.jpg cannot be decoded, so picking it must leave the
        // placeholder visible and show photo_not_opened.
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        broken.getParentFile().mkdirs();
        broken.createNewFile();
        Boresh boresh = open();
        pickFirstPhoto(boresh);
        assertEquals(boresh.getString(R.string.photo_not_opened), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, boresh.findViewById(R.id.img_main_select).getVisibility());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditor() throws Exception {
        // a file stands where the photo folder would be made
        photo("Pictures/Shape Editor Photos", Color.WHITE);
        Boresh boresh = withPhoto(Color.RED);
        shadowOf(boresh).clickMenuItem(R.id.save);
        assertEquals(boresh.getString(R.string.image_not_saved), ShadowToast.getTextOfLatestToast());
        // A failed save starts no share screen.
        assertEquals(null, shadowOf(boresh).getNextStartedActivity());

        // Resetting the toasts makes the next check see only the toast from the back-dialog save.
        ShadowToast.reset();
        boresh.onBackPressed();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(boresh.getString(R.string.image_not_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(boresh.isFinishing());
    }

    @Test
    public void theGalleryDeletesThePhotoItsRowShowsAndKeepsEachRowsTitle() throws Exception {
        for (int i = 0; i < 3; i++) photo("Pictures/Applex Photos/AP_" + i + ".png", Color.RED);
        Boresh boresh = open();
        boresh.showGalleryThumbnails();
        GridView grid = boresh.findViewById(R.id.os_bgimage_notif_bgimage);
        BaseAdapter gallery = (BaseAdapter) grid.getAdapter();
        // a photo saved after the gallery was filled
        File folder = photo("Pictures/Applex Photos/AP_3.png", Color.RED).getParentFile();
        String[] listed = folder.list();
        // each row shows the folder's listing in reverse
        File shown = new File(folder, listed[listed.length - 1]);
        // Row 1's title is taken before the delete; afterwards row 0 must show it, so titles move
        // with their rows.
        String nextTitle = ((TextView) gallery.getView(1, null, grid).findViewById(R.id.textg)).getText().toString();
        gallery.getView(0, null, grid).findViewById(R.id.button1g).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown.exists());
        // Four files less the deleted one leaves three.
        assertEquals(3, folder.list().length);
        assertEquals(nextTitle, ((TextView) gallery.getView(0, null, grid).findViewById(R.id.textg)).getText().toString());

        // with the photos gone from the folder a row opens its own thumbnail
        for (File photo : folder.listFiles()) photo.delete();
        gallery.getView(0, null, grid).findViewById(R.id.imageg00).performClick();
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.output)).getDrawable() != null);
    }

    private static Boresh open() {
        // An empty Path and Position 0 open the editor with no photo, leaving its placeholder to
        // pick one.
        return Robolectric.buildActivity(Boresh.class, new Intent(RuntimeEnvironment.getApplication(), Boresh.class)
                .putExtra("Path", "").putExtra("Position", 0)).setup().get();
    }

    private static File photo(String path, int colour) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // At 200x200 the centre pixel lies well inside the photo, away from any edge.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor and picks a photo of the colour through the placeholder and the picker. */
    private static Boresh withPhoto(int colour) throws Exception {
        photo("DCIM/photo.png", colour);
        Boresh boresh = open();
        pickFirstPhoto(boresh);
        SubsamplingScaleImageView main = boresh.findViewById(R.id.img_main);
        // Up to 300 rounds of drawing, idling and a real 10 ms sleep, about 3 s in all. The sleep
        // gives the decoder's background thread time that idling the looper alone does not.
        for (int i = 0; i < 300 && !main.isImageLoaded(); i++) {
            draw(boresh);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(main.isImageLoaded());
        return boresh;
    }

    private static void pickFirstPhoto(Boresh boresh) {
        boresh.findViewById(R.id.img_main_select).performClick();
        // The picker's start is recorded on the application's shadow, so the intent is taken from
        // there.
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The picker's grid has no id used here, so it is reached as the second child of the
        // content root's first child, and item 0 is picked.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
    }

    private static void tap(Boresh boresh, int grid, int position) {
        ((ViewGroup) ((ViewGroup) boresh.findViewById(grid)).getChildAt(0)).getChildAt(position).performClick();
    }

    private static void draw(Activity activity) {
        // A full draw pass into a throwaway bitmap runs any work the views do while drawing.
        // Bitmap.createBitmap throws if the decor view has not been laid out to a non-zero size.
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The editor's picture as the save draws it. */
    private static Bitmap picture(Boresh boresh) {
        return boresh.viewToBitmap(boresh.findViewById(R.id.rlout_full_img));
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void assertNear(int expected, int actual) {
        // Alpha is not compared; the failure message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 30
                && Math.abs(Color.green(expected) - Color.green(actual)) < 30 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 30);
    }
}
