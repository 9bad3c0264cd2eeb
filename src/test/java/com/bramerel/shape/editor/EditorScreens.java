package com.bramerel.shape.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.photoeditor.applex.g.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Drives the Grid screens the way a user does: a red photo on external storage, a template tap,
 * the photo picked in the picker, and waiting while the frame screens load it.
 */
public class EditorScreens {

    public static final int PHOTO_COLOR = Color.RED;

    /** Taps the template at position in the Grid's art_grid_view, picks a fresh red photo and
     * returns the intent the Grid then starts. */
    public static Intent pickTemplateAndPhoto(Activity grid, int position) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        GridView templates = (GridView) grid.findViewById(R.id.art_grid_view);
        templates.performItemClick(null, position, position);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity pickerActivity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(picker.getComponent().getClassName()), picker).setup().get();
        GridView photos = find(pickerActivity.getWindow().getDecorView(), GridView.class);
        photos.performItemClick(null, 0, 0);
        Intent frame = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return frame;
    }

    /** Lets the main looper, background work and drawing run until done returns true. */
    public static void waitUntil(Activity activity, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                draw(decor);
            }
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    /** A pixel of the red photo, after JPEG and scaling. */
    public static boolean isPhoto(int pixel) {
        return Color.alpha(pixel) == 255 && Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps the item at position in a one-row TwoWayGridView strip. */
    public static void clickItem(View grid, int position) {
        ((ViewGroup) ((ViewGroup) grid).getChildAt(0)).getChildAt(position).performClick();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
