package com.bramerel.shape.editor.collage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.shape.editor.ShareActivitySingleee;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.photoeditor.applex.g.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

/** Steps the collage tests share: photos on storage, the picker, slots and the saved JPEG. */
class CollageSteps {
    static {
        // The native graphics set up their shared class references on first use of a buffer. Done
        // here, on the test's own thread, before any background load can race to it.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.WHITE};

    /** Writes solid photos under external storage, newer than any saved collage, so the picker lists them first and in order. */
    static void photos(int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            file.setLastModified(System.currentTimeMillis() + 86_400_000L - i * 60_000L);
        }
    }

    /** Picks the photos at these picker positions in the picker the app opened last. */
    static void pick(int... positions) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PhotoSelectActivity.class, intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) root.getChildAt(1);
        for (int position : positions) {
            grid.performItemClick(null, position, position);
        }
        if (!picker.isFinishing()) {
            ((LinearLayout) root.getChildAt(0)).getChildAt(1).performClick();
        }
    }

    /** Opens a grid, taps its layout and picks the first count photos, then starts the frame the grid asks for. */
    static Activity openFrame(Class<? extends Activity> gridClass, int layout, int count) throws Exception {
        Activity frame = startFrame(pickForFrame(gridClass, layout, count));
        loaded(frame, count);
        return frame;
    }

    /** Opens a grid, taps its layout and picks the first count photos; returns the frame's intent. */
    static Intent pickForFrame(Class<? extends Activity> gridClass, int layout, int count) throws Exception {
        photos(count);
        Activity grid = Robolectric.buildActivity(gridClass).setup().get();
        AdapterView<?> layouts = grid.findViewById(R.id.art_grid_view);
        layouts.performItemClick(null, layout, layout);
        int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = i;
        }
        pick(positions);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity startFrame(Intent frameIntent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(frameIntent.getComponent().getClassName()).asSubclass(Activity.class), frameIntent).setup().get();
    }

    /** Waits until the first slots show their pictures and the loading gears are gone. */
    static void loaded(final Activity frame, final int slots) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                draw(frame);
                for (int i = 0; i < slots; i++) {
                    if (!slot(frame, i).isImageLoaded()) {
                        return false;
                    }
                }
                return frame.findViewById(R.id.processLout).getVisibility() == View.GONE;
            }
        });
    }

    /** Draws the screen once, as the device would: the slots load their pictures when first drawn. */
    static void draw(Activity frame) {
        View screen = frame.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static SubsamplingScaleImageView slot(Activity frame, int index) {
        return frame.findViewById(id(frame, frame instanceof OneCollageFrame ? "img_main" : "img_main" + (index + 1)));
    }

    static int id(Activity frame, String name) {
        return frame.getResources().getIdentifier(name, "id", frame.getPackageName());
    }

    /** Runs the main looper and its clock, which background loaders also wait on, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** Long-presses a view, as the frames' gesture detectors expect, and picks an entry of the dialog that opens. */
    static Object longPress(View view, int entry) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        Object label = dialog.getListView().getAdapter().getItem(entry);
        dialog.getListView().performItemClick(null, entry, entry);
        ShadowLooper.idleMainLooper();
        return label;
    }

    /** Opens a tool tab of the frame (1 background, 2 overlay, 3 sticker) and taps a category, then an item if asked. */
    static void tool(Activity frame, int tab, int category, int item) throws Exception {
        frame.findViewById(id(frame, "card_view_unselect" + tab)).performClick();
        tap(frame.findViewById(R.id.gridviewForBOSTCatagory), category);
        if (item >= 0) {
            tap(frame.findViewById(R.id.gridviewForBOSTItem), item);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps an item of a horizontal grid once its thumbnails, loaded in the background, are all shown. */
    static void tap(View grid, int position) throws Exception {
        final ViewGroup strip = (ViewGroup) ((ViewGroup) grid).getChildAt(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < strip.getChildCount(); i++) {
                    if (((ImageView) strip.getChildAt(i).findViewById(R.id.img_theme)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        });
        strip.getChildAt(position).performClick();
    }

    /** Saves from the menu and returns the JPEG that the share screen was opened on. */
    static Bitmap save(Activity frame) {
        shadowOf(frame).clickMenuItem(R.id.save);
        Intent share = shadowOf(frame).getNextStartedActivity();
        assertTrue(share.getComponent().getClassName().equals(ShareActivitySingleee.class.getName()));
        assertTrue(frame.isFinishing());
        File file = new File(share.getStringExtra("ImagePath"));
        assertTrue(file.getPath(), file.isFile());
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** The colour at the centre of a view, in the saved picture of rlout_full_img. */
    static int colourAt(Bitmap saved, Activity frame, View view) {
        int[] at = new int[2], full = new int[2];
        view.getLocationInWindow(at);
        frame.findViewById(R.id.rlout_full_img).getLocationInWindow(full);
        return saved.getPixel(at[0] - full[0] + view.getWidth() / 2, at[1] - full[1] + view.getHeight() / 2);
    }

    static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
    }
}
