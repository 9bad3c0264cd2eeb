/*
 * Builds a FrameLayout sticker: the subclass's content view with a margin of half a handle, a
 * dashed white border over it, and two round handles in opposite corners. It starts 160dp square
 * at the parent's centre. Dragging the body changes only translation, so the layout position
 * stays. The bottom-right handle's touch listener changes the layout width, height and rotation,
 * all measured from the view's centre on screen. setControlItemsHidden hides the border and both
 * handles together.
 */
package com.bramerel.shape.editor.sticker_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on a FrameLayout: its content sits inside a border with a delete handle at the top
 * left and a scale/rotate handle at the bottom right. Dragging the body moves it; a tap on the
 * body without a drag goes to the sticker click listener.
 */
public abstract class StickerView extends FrameLayout {

    private View border;
    private TextView deleteHandle;
    private TextView scaleHandle;
    private OnClickListener stickerClickListener;
    private boolean controlsShown = true;

    /**
     * State for a body drag: the raw point and translation at ACTION_DOWN, and whether the finger
     * has passed the touch slop.
     */
    private float downX, downY, startTranslationX, startTranslationY;
    private boolean moved;
    /**
     * State for a handle gesture, captured on its ACTION_DOWN: the screen centre, the starting
     * distance and angle, the rotation and the size.
     */
    private float centerX, centerY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public StickerView(Context context) {
        super(context);
        int handle = dp(24);
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A margin of half the handle puts each handle's centre on a corner of the content: a 24dp
        // handle gives 12dp on every side.
        contentParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(getMainView(), contentParams);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        // A 1dp white line drawn in 4dp dashes with 3dp gaps.
        frame.setStroke(dp(1), Color.WHITE, dp(4), dp(3));
        border.setBackgroundDrawable(frame);
        // Copies the content params, so the border covers exactly the content area.
        addView(border, new LayoutParams(contentParams));

        deleteHandle = makeHandle(context, "x", Color.rgb(0xC6, 0x28, 0x28));
        addView(deleteHandle, new LayoutParams(handle, handle, Gravity.TOP | Gravity.LEFT));
        scaleHandle = makeHandle(context, "\u21bb", Color.rgb(0x15, 0x65, 0xC0));
        addView(scaleHandle, new LayoutParams(handle, handle, Gravity.BOTTOM | Gravity.RIGHT));

        // FrameLayout params: a FrameLayout parent centres the 160dp square. scaleAndRotate later
        // edits this same params object.
        setLayoutParams(new LayoutParams(dp(160), dp(160), Gravity.CENTER));

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Always true, so the handle keeps every event of its gesture.
                return scaleAndRotate(event);
            }
        });
    }

    /** The view the sticker shows inside its border. */
    protected abstract View getMainView();

    public void setOnStickerClickListener(OnClickListener listener) {
        stickerClickListener = listener;
    }

    public void setControlItemsHidden(boolean hidden) {
        // Kept apart from the views' visibility so isVisble can report it.
        controlsShown = !hidden;
        int visibility = hidden ? View.GONE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /** True while the border and handles show. */
    public boolean isVisble() {
        return controlsShown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates because translation moves the view under the finger,
                // which would shift view-local coordinates on every move.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The drag starts only once the finger passes the touch slop. moved then stays
                // true until the next ACTION_DOWN, so a finger back inside the slop still drags
                // and ACTION_UP is not a click.
                if (Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    // The offset is from the translation at ACTION_DOWN, not added step by step,
                    // so the sticker keeps no drift.
                    setTranslationX(startTranslationX + dx);
                    setTranslationY(startTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && stickerClickListener != null) {
                    stickerClickListener.onClick(this);
                }
                return true;
        }
        // Other actions, such as cancel, get FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    private boolean scaleAndRotate(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                // Screen centre = the parent's screen origin plus getX, which includes
                // translation, plus half the width. Rotation turns around this centre, so it stays
                // put.
                centerX = location[0] + getX() + getWidth() / 2f;
                centerY = location[1] + getY() + getHeight() / 2f;
                // Held at least 1px, so the division in ACTION_MOVE never divides by zero.
                startDistance = Math.max(1f, (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY));
                startAngle = angleTo(event);
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a finger that starts 100px from the centre and is now 150px away gives
                // 1.5, so a 160dp sticker becomes 240dp.
                float scale = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY) / startDistance;
                ViewGroup.LayoutParams params = getLayoutParams();
                // Sizes below 48dp are raised to 48dp, so the sticker never shrinks under that.
                params.width = Math.max(dp(48), Math.round(startWidth * scale));
                params.height = Math.max(dp(48), Math.round(startHeight * scale));
                setLayoutParams(params);
                // Rotation is the starting rotation plus the angle turned since ACTION_DOWN, an
                // absolute value, so repeated moves add no error.
                setRotation(startRotation + angleTo(event) - startAngle);
                return true;
        }
        // Also claims ACTION_UP and other actions, ending the gesture on the handle.
        return true;
    }

    private float angleTo(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }

    private TextView makeHandle(Context context, String label, int color) {
        TextView handle = new TextView(context);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        handle.setBackgroundDrawable(circle);
        return handle;
    }

    protected int dp(int value) {
        // Example: 24dp at density 2.75 is 66px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
