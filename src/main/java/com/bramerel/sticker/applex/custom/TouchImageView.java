/*
 * Shows its drawable through two matrices applied in turn. fitMatrix, rebuilt by fit() when the
 * drawable or size changes, scales the picture to fit inside the view and centres it. userMatrix
 * holds the pinch zooms and drags on top of that, in view pixels. zoom is the product of the pinch
 * factors applied, so the limits are relative to the fitted size. A new drawable resets zoom and
 * the user's moves, while a size change keeps them.
 */
package com.bramerel.sticker.applex.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture in the centre, then lets the user pinch it between the minimum
 * and maximum zoom (relative to the fitted size) and drag it.
 */
public class TouchImageView extends ImageView {

    private final Matrix fitMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    /**
     * Product of every pinch factor applied so far; 1 means the fitted size.
     */
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the factor so zoom stays within the limits. Example: at zoom 2.5 with a
                // max of 3, a detector factor of 1.5 becomes min(1.2, 1.5) = 1.2, and zoom ends at
                // 3.
                float factor = Math.max(minZoom / zoom, Math.min(maxZoom / zoom, detector.getScaleFactor()));
                zoom *= factor;
                // Scales around the fingers' focus point, so the spot under the fingers stays put.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setMinZoom(float min) {
        minZoom = min;
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        userMatrix.reset();
        zoom = 1f;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skips the fit until there is a view size and a drawable with a positive intrinsic size.
        // onSizeChanged calls it again after layout.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        fitMatrix.setScale(scale, scale);
        fitMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix m = new Matrix(fitMatrix);
        // userMatrix is applied after the fit, so drags move the picture in view pixels at any
        // zoom.
        m.postConcat(userMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the drag code, so isInProgress is current when the
        // drag code checks it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No drag while a pinch runs, so a pinch does not also pan the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    userMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues from the finger that stays down, so the picture does not jump to where
                // the lifted finger was.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
        }
        // Claims every event, so this view gets the whole gesture.
        return true;
    }
}
