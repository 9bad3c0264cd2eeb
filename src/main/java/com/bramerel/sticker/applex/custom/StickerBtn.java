/*
 * Keeps two index-aligned lists, sticker bitmaps and their matrices, where the last index is drawn
 * on top and current holds the selected index or -1. A null matrix from addSticker is built by
 * matrix() the first time the sticker is drawn, hit-tested or exported, centred for the size
 * passed in. A touch picks the sticker under the finger and brings it to the top. It then edits
 * that sticker's matrix by a one-finger drag, a two-finger pinch and turn, or the blue handle,
 * while a press on the red handle removes it at once. applyStickers maps the layer's coordinates
 * onto the base bitmap's width and draws the stickers onto a copy.
 */
package com.bramerel.sticker.applex.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Sticker layer laid over the picture with the same bounds. Each sticker is a bitmap with its own
 * matrix: one finger drags it, two fingers scale and rotate it, the red corner deletes it and the
 * blue corner scales and rotates it around its centre. applyStickers draws them onto the picture.
 */
public class StickerBtn extends View {

    /**
     * Index i here and in matrices is the same sticker, so every add, remove and reorder must
     * change both lists alike.
     */
    private final ArrayList<Bitmap> stickers = new ArrayList<Bitmap>();
    /** One matrix per sticker; null until the layer has a size to place it in. */
    private final ArrayList<Matrix> matrices = new ArrayList<Matrix>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    /**
     * Index of the selected sticker, or -1 when none is selected.
     */
    private int current = -1;
    /**
     * True while the gesture started on the blue handle of the selected sticker.
     */
    private boolean turning;
    private float lastX, lastY, lastSpan, lastAngle;

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels; the handle hit tests use twice this.
        handle = 12 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        deletePaint.setColor(Color.RED);
        turnPaint.setColor(Color.BLUE);
    }

    /**
     * Adds the bitmap as the selected top sticker, at matrix or, when null, centred and shrunk to
     * fit half the layer.
     */
    public void addSticker(Bitmap bitmap, Matrix matrix) {
        if (bitmap == null) {
            return;
        }
        // Keeps an immutable ARGB_8888 copy, so later changes to the caller's bitmap do not show.
        stickers.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        matrices.add(matrix == null ? null : new Matrix(matrix));
        // The new sticker is last, so it is on top and selected.
        current = stickers.size() - 1;
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        matrices.clear();
        current = -1;
        invalidate();
    }

    /** Leaves no sticker selected, so the layer draws without the border and corner handles. */
    public void deselect() {
        current = -1;
        invalidate();
    }

    public int getTotalSize() {
        return stickers.size();
    }

    /** Returns a copy of base with every sticker drawn where it shows over it, without handles. */
    public Bitmap applyStickers(Bitmap base) {
        // A mutable copy, so the base bitmap is left unchanged.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The matrices are in layer pixels. Before layout the layer width falls back to the base
        // width, giving a scale of 1.
        int width = getWidth() > 0 ? getWidth() : base.getWidth();
        // Example: a 1080-wide layer over a 2048-wide base gives factor 2048/1080 ≈ 1.896, so a
        // point at (100, 100) lands near (190, 190).
        canvas.scale(base.getWidth() / (float) width, base.getWidth() / (float) width);
        for (int i = 0; i < stickers.size(); i++) {
            // The height passed is the base height scaled to the layer width, e.g. 1536*1080/2048
            // = 810. It is used only to centre a sticker that has no matrix yet.
            canvas.drawBitmap(stickers.get(i), matrix(i, width, base.getHeight() * width / base.getWidth()), null);
        }
        return result;
    }

    private Matrix matrix(int i, int width, int height) {
        if (matrices.get(i) == null) {
            Bitmap b = stickers.get(i);
            // Fits the sticker into half the width and half the height, never enlarging it.
            // Example: a 1080x1080 layer and an 800x400 sticker give min(1, 0.675, 1.35) = 0.675,
            // so the sticker is 540x270 at (270, 405).
            float scale = Math.min(1f, Math.min(width / 2f / b.getWidth(), height / 2f / b.getHeight()));
            Matrix m = new Matrix();
            m.postScale(scale, scale);
            m.postTranslate((width - b.getWidth() * scale) / 2, (height - b.getHeight() * scale) / 2);
            // Stored, so the first placement stays fixed even if the layer later changes size.
            matrices.set(i, m);
        }
        return matrices.get(i);
    }

    /** Corners of sticker i on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners(int i) {
        Bitmap b = stickers.get(i);
        float[] p = {0, 0, b.getWidth(), 0, b.getWidth(), b.getHeight(), 0, b.getHeight()};
        matrix(i, getWidth(), getHeight()).mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), matrix(i, getWidth(), getHeight()), null);
        }
        // Border and handles are drawn only for the selected sticker, on top of all stickers.
        if (current >= 0) {
            float[] p = corners(current);
            for (int k = 0; k < 8; k += 2) {
                canvas.drawLine(p[k], p[k + 1], p[(k + 2) % 8], p[(k + 3) % 8], borderPaint);
            }
            canvas.drawCircle(p[0], p[1], handle, deletePaint);
            canvas.drawCircle(p[4], p[5], handle, turnPaint);
        }
    }

    private int stickerAt(float x, float y) {
        // Searches from the top of the stack down, so the topmost sticker under the point wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Matrix inverse = new Matrix();
            matrix(i, getWidth(), getHeight()).invert(inverse);
            float[] p = {x, y};
            // Maps the touch back into the bitmap's own pixels, so the test matches the rotated
            // and scaled shape, not its bounding box.
            inverse.mapPoints(p);
            if (new RectF(0, 0, stickers.get(i).getWidth(), stickers.get(i).getHeight()).contains(p[0], p[1])) {
                return i;
            }
        }
        return -1;
    }

    private static boolean near(float[] p, int k, float x, float y, float r) {
        return Math.hypot(p[k] - x, p[k + 1] - y) <= r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                turning = false;
                if (current >= 0) {
                    float[] p = corners(current);
                    // A hit within 24dp of the top-left corner deletes the sticker at once, on the
                    // press.
                    if (near(p, 0, x, y, handle * 2)) {
                        stickers.remove(current);
                        matrices.remove(current);
                        current = -1;
                        invalidate();
                        return true;
                    }
                    // Decided only when the press missed the delete handle.
                    turning = near(p, 4, x, y, handle * 2);
                }
                if (!turning) {
                    // Outside a turn, the selection moves to the sticker under the finger. If
                    // there is none it becomes -1, which also hides the handles.
                    current = stickerAt(x, y);
                }
                if (current >= 0 && !turning) {
                    // the touched sticker comes to the top
                    stickers.add(stickers.remove(current));
                    matrices.add(matrices.remove(current));
                    current = stickers.size() - 1;
                }
                lastX = x;
                lastY = y;
                if (turning) {
                    float[] c = centre();
                    lastSpan = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = angle(c[0], c[1], x, y);
                }
                invalidate();
                // With no sticker touched, returning false leaves the gesture to the views below,
                // and later events of it do not come here.
                return current >= 0;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the pinch base; a third one leaves it alone.
                if (event.getPointerCount() == 2) {
                    lastSpan = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    lastAngle = angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current < 0) {
                    return false;
                }
                Matrix m = matrices.get(current);
                // Pinch and turn pivot on the sticker's centre, not on the midpoint between the
                // fingers.
                if (event.getPointerCount() >= 2) {
                    float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    float angle = angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                    float[] c = centre();
                    // Example: fingers going from 200px to 300px apart scale by 1.5.
                    m.postScale(span / lastSpan, span / lastSpan, c[0], c[1]);
                    m.postRotate(angle - lastAngle, c[0], c[1]);
                    lastSpan = span;
                    lastAngle = angle;
                } else if (turning) {
                    float[] c = centre();
                    float span = (float) Math.hypot(x - c[0], y - c[1]);
                    float angle = angle(c[0], c[1], x, y);
                    m.postScale(span / lastSpan, span / lastSpan, c[0], c[1]);
                    m.postRotate(angle - lastAngle, c[0], c[1]);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // A one-finger drag moves the sticker by the change since the last event.
                    m.postTranslate(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left down moves the sticker on from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                return true;
            default:
                return true;
        }
    }

    /**
     * The midpoint of the top-left to bottom-right diagonal is the centre under any mix of scale,
     * rotation and translation.
     */
    private float[] centre() {
        float[] p = corners(current);
        return new float[]{(p[0] + p[4]) / 2, (p[1] + p[5]) / 2};
    }

    /**
     * Angle in degrees from the first point to the second, from atan2, in the range -180 to 180.
     */
    private static float angle(float fromX, float fromY, float toX, float toY) {
        return (float) Math.toDegrees(Math.atan2(toY - fromY, toX - fromX));
    }
}
