/*
 * Helpers that write PNG pictures to Robolectric's external storage and bring the sticker editor
 * to a usable state. picture draws a bitmap in one colour with its right half painted over in a
 * second one. eraserPicture marks storage mounted and places a 40 px picture under
 * Pictures/Eraser. editorWithPhoto starts MainActivity and picks a 200 px photo through the
 * gallery picker, and addText adds a text sticker through the editor's dialog. The tests write
 * eraser pictures before they open the screen that lists them.
 */
package com.bramerel.sticker.applex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.photoeditor.applex.g.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

/** Pictures the sticker editor's tests put on the (temporary) external storage, and its start. */
class StickerTestFiles {

    static File eraserPicture(String name, int color) throws Exception {
        // The shadow external storage is marked mounted before the picture is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return picture(new File(Environment.getExternalStorageDirectory(), "Pictures/Eraser/" + name), 40, 40, color, color);
    }

    /** A picture of the colour, its right half in rightColor. */
    static File picture(File file, int width, int height, int color, int rightColor) throws Exception {
        // Creates any missing folders; the result of mkdirs is ignored, so a failure surfaces as
        // an exception from the FileOutputStream.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Canvas right = new Canvas(bitmap);
        // The clip keeps x from width/2 up to width, so for 200 px columns 0 to 99 keep color and
        // columns 100 to 199 take rightColor; with equal colours the picture is plain.
        right.clipRect(width / 2, 0, width, height);
        right.drawColor(rightColor);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the colours read back exactly; Bitmap.compress ignores the quality
        // value of 100 for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Starts the editor and picks a photo of the given colours through its gallery button. */
    static ActivityController<MainActivity> editorWithPhoto(int color, int rightColor) throws Exception {
        // The photo is written before the activity starts so the picker's listing can include it.
        File photo = picture(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png"), 200, 200, color, rightColor);
        ActivityController<MainActivity> editor = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // The picker's intent is taken from the application's started activities and used to build
        // the picker activity.
        editor.get().findViewById(R.id.imggal).performClick();
        Application app = RuntimeEnvironment.getApplication();
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The grid is found by position, as the second child of the first child of the content
        // root.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // Only the item whose path equals the written photo is tapped; if none matches, nothing is
        // picked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (photo.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // Pausing and resuming the editor mirrors returning from the picker, and idling the main
        // looper runs any work queued by the pick before the editor is handed back.
        editor.pause().resume();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Types the text in the editor's text dialog and waits the second it takes to become a sticker. */
    static void addText(MainActivity editor, String text) {
        editor.findViewById(R.id.imgText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_view)).setText(text);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Advancing the looper clock by one second runs any delayed tasks posted within that time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
