/*
 * Robolectric tests for StickerImageView's touch handling. addSticker places one sticker in an 800
 * by 800 FrameLayout inside a real activity, with its handles hidden and a click counter attached.
 * touch feeds one synthesised MotionEvent at a time straight to a view's dispatchTouchEvent. One
 * test tells a tap from a drag by the click count and the translation; the other shows the
 * handles, drags the scale handle and clicks delete.
 */
package com.bramerel.shape.editor.sticker_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    /**
     * Builds a single-pointer event that uses the current uptime as both down and event time,
     * dispatches it synchronously, then recycles it back to the pool; meta state is 0.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * clicks is a one-element array so the anonymous listener can increment a count that the
     * caller reads back.
     */
    private StickerImageView addSticker(final int[] clicks) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        StickerImageView sticker = new StickerImageView(activity);
        sticker.setControlItemsHidden(true);
        sticker.setOnStickerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        layout.addView(sticker);
        // Measuring and laying out the parent by hand gives the sticker a real width and position,
        // which the scale test reads; without it the sizes would stay 0.
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 800, 800);
        return sticker;
    }

    @Test
    public void tapOnStickerClicksItWhileDragMovesItWithoutClick() {
        int[] clicks = new int[1];
        StickerImageView sticker = addSticker(clicks);

        // A down and an up at the same point is a tap: one click and no movement.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_UP, 100, 100);
        assertEquals(1, clicks[0]);
        assertEquals(0f, sticker.getTranslationX(), 0f);

        // Moving from (100,100) to (160,130) must shift the sticker by 60 and 30 and must not
        // count as another click, so the count stays 1.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 160, 130);
        touch(sticker, MotionEvent.ACTION_UP, 160, 130);
        assertEquals(1, clicks[0]);
        assertEquals(60f, sticker.getTranslationX(), 0.01f);
        assertEquals(30f, sticker.getTranslationY(), 0.01f);
    }

    @Test
    public void shownHandlesScaleAndDeleteTheSticker() {
        StickerImageView sticker = addSticker(new int[1]);
        assertFalse(sticker.isVisble());
        sticker.setControlItemsHidden(false);
        assertTrue(sticker.isVisble());

        // The delete and scale handles are taken as children 2 and 3 by position, so reordering
        // the sticker's children would break this test.
        View scale = sticker.getChildAt(3);
        View delete = sticker.getChildAt(2);
        int width = sticker.getWidth();
        float centre = sticker.getX() + width / 2f;
        // The drag starts at the sticker's corner, the centre plus half the width, and moves out
        // another half width, doubling the distance from the centre; the width is therefore
        // expected to double, to within 1 px.
        touch(scale, MotionEvent.ACTION_DOWN, centre + width / 2f, centre + width / 2f);
        touch(scale, MotionEvent.ACTION_MOVE, centre + width, centre + width);
        assertEquals(2 * width, sticker.getLayoutParams().width, 1);

        delete.performClick();
        assertNull(sticker.getParent());
    }
}
