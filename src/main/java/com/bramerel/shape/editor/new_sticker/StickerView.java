/*
 * Draws one bitmap through a single Matrix that fills the view and edits that matrix from touches.
 * A drag translates it, and the bottom-right handle scales and rotates it around the centre of its
 * bounds. A press and release on the top-left handle removes the view from its parent and then
 * tells the delete listener. setWaterMark clears the placement and onSizeChanged retries it, so a
 * bitmap set before layout is centred once the view has a size. corners() feeds both drawing and
 * the handle hit tests, while getContentRect gives the axis-aligned bounds used for drag hits and
 * as the pivot.
 */
package com.bramerel.shape.editor.new_sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bitmap sticker on a view that fills its parent. Dragging the content moves it, the handle at
 * the bottom-right corner scales and rotates it, and the handle at the top-left corner deletes it.
 * The border and handles show only while the sticker is focused (setFocusable).
 */
public class StickerView extends View {

    public interface OnStickerDeleteListener {
        void onDelete(StickerView sticker);
    }

    /**
     * Touch modes, picked on ACTION_DOWN and kept until ACTION_UP; DELETE only acts if the finger
     * is still on the handle when it lifts.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2, DELETE = 3;

    private Bitmap mWaterMark;
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Handle radius in pixels: 12dp, so 36px at density 3. Hit tests accept 1.5 times this.
     */
    private final float mHandleRadius;
    private boolean mShowControls = true;
    /**
     * Set once the matrix has its centred start. It stops onSizeChanged from undoing the user's
     * moves, and setWaterMark clears it so a new bitmap is placed again.
     */
    private boolean mPlaced;
    private int mMode = NONE;
    /**
     * Previous touch point, and for RESIZE the previous distance and angle from the centre, so
     * each move applies only the change since the last event.
     */
    private float mLastX, mLastY, mLastDistance, mLastAngle;
    private OnStickerDeleteListener mOnStickerDeleteListener;

    public StickerView(Context context) {
        super(context);
        mHandleRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setWaterMark(Bitmap bitmap) {
        mWaterMark = bitmap;
        // Must be cleared before placeInCentre, which returns at once while it is set.
        mPlaced = false;
        placeInCentre();
        invalidate();
    }

    public void setOnStickerDeleteListener(OnStickerDeleteListener listener) {
        mOnStickerDeleteListener = listener;
    }

    /**
     * Shows or hides the border and handles.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        mShowControls = focusable;
        invalidate();
    }

    /**
     * The bounds of the transformed sticker, in this view's coordinates.
     */
    public RectF getContentRect() {
        RectF rect = new RectF();
        if (mWaterMark != null) {
            mMatrix.mapRect(rect, new RectF(0, 0, mWaterMark.getWidth(), mWaterMark.getHeight()));
        }
        return rect;
    }

    // Fits the sticker into half of the smaller side, in the middle of the view.
    private void placeInCentre() {
        // With no size yet this returns quietly, and onSizeChanged calls it again after layout.
        if (mPlaced || mWaterMark == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 view and a 400x200 bitmap give scale 540/400 = 1.35, a 540x270
        // sticker at (270, 825).
        float scale = Math.min(getWidth(), getHeight()) / 2f
                / Math.max(mWaterMark.getWidth(), mWaterMark.getHeight());
        // setScale replaces the whole matrix, dropping any earlier rotation or move.
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mWaterMark.getWidth() * scale) / 2,
                (getHeight() - mWaterMark.getHeight() * scale) / 2);
        mPlaced = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    // The four corners of the sticker after its transformation: top-left, top-right,
    // bottom-right, bottom-left.
    private float[] corners() {
        float w = mWaterMark.getWidth(), h = mWaterMark.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mWaterMark == null) {
            return;
        }
        canvas.drawBitmap(mWaterMark, mMatrix, mPaint);
        if (!mShowControls) {
            return;
        }
        float[] p = corners();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            // Joins corner i to the next one, and the modulo wraps the last corner back to the
            // first, so the outline follows a rotated sticker.
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], mHandleRadius, mPaint);
        mPaint.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], mHandleRadius, mPaint);
        mPaint.setColor(Color.BLACK);
    }

    private boolean isOnHandle(float[] p, int i, float x, float y) {
        // With the 12dp radius a touch counts within 18dp of the corner.
        return Math.hypot(x - p[i], y - p[i + 1]) <= mHandleRadius * 1.5;
    }

    // Touches outside the sticker and its handles return false, so the stickers below get them.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWaterMark == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        // Axis-aligned bounds: for a rotated sticker the drag area also takes in the empty corners
        // of the bounding box.
        RectF rect = getContentRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is tested before resize, so where the two handles overlap on a tiny
                // sticker, delete wins. Handles count only while controls show.
                if (mShowControls && isOnHandle(p, 0, x, y)) {
                    mMode = DELETE;
                } else if (mShowControls && isOnHandle(p, 4, x, y)) {
                    mMode = RESIZE;
                    mLastDistance = (float) Math.hypot(x - rect.centerX(), y - rect.centerY());
                    mLastAngle = (float) Math.toDegrees(Math.atan2(y - rect.centerY(), x - rect.centerX()));
                } else if (rect.contains(x, y)) {
                    mMode = DRAG;
                } else {
                    mMode = NONE;
                    // Returning false on ACTION_DOWN keeps the rest of this gesture from reaching
                    // this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == RESIZE) {
                    float distance = (float) Math.hypot(x - rect.centerX(), y - rect.centerY());
                    float angle = (float) Math.toDegrees(Math.atan2(y - rect.centerY(), x - rect.centerX()));
                    // Skips scaling when either distance is zero, so there is no division by zero
                    // when the finger sits on the centre.
                    if (mLastDistance > 0 && distance > 0) {
                        // Example: the finger moving from 100px to 150px from the centre gives
                        // scale 1.5.
                        float scale = distance / mLastDistance;
                        mMatrix.postScale(scale, scale, rect.centerX(), rect.centerY());
                    }
                    // The rect is re-read from the current matrix on every event, so the pivot
                    // follows the sticker as it changes.
                    mMatrix.postRotate(angle - mLastAngle, rect.centerX(), rect.centerY());
                    mLastDistance = distance;
                    mLastAngle = angle;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The delete only happens if the release is still on the handle that was pressed.
                if (mMode == DELETE && isOnHandle(p, 0, x, y)) {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                    if (mOnStickerDeleteListener != null) {
                        mOnStickerDeleteListener.onDelete(this);
                    }
                }
                mMode = NONE;
                break;
        }
        // Saved after every handled event, so the first ACTION_MOVE of a drag measures from the
        // ACTION_DOWN point.
        mLastX = x;
        mLastY = y;
        return true;
    }
}
