/*
 * Draws an HSV color picker: a hue/saturation disc in the middle, a left half ring filled with the
 * selected color, and a right half ring shading from black to the full-value color, marked by a
 * line and a triangle. onDraw relies on onSizeChanged having computed the radii, paths and disc
 * bitmap. Touches write into the shared hsv array and invalidate the view, and setColor and
 * getColor convert between that array and a color int.
 */
package com.bramerel.sticker.applex.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View {
	private final int thumbSize = 5;
	private final int handleSize = 2 * thumbSize;
	private final int padding = 4;

	private final int dividerWidth = 2;

	private Bitmap wheelBitmap;
	private Matrix rotationMatrix;

	private Paint bitmapPaint;
	private Paint valuePaint;
	private Paint selectedPaint;
	private Paint indicatorPaint;
	private Paint linePaint;
	private Paint trianglePaint;

	private Path valuePath;
	private Path selectedPath;
	private Path trianglePath;

	private RectF outerRect;
	private RectF innerRect;
	private RectF indicatorRect;

	/**
	 * Hue in degrees 0..360, saturation and value in 0..1. It starts as white, and drawing, touch
	 * handling and getColor all read this array.
	 */
	private float[] hsv = { 0f, 0f, 1f };

	/**
	 * Pixel radii set in onSizeChanged, with wheelRadius < innerRadius < outerRadius; both half
	 * rings span innerRadius to outerRadius.
	 */
	private int wheelRadius;
	private int pointerSize;
	private int margin;
	private int gap;
	private int innerRadius;
	private int outerRadius;
	private int innerGap;

	public ColorWheelView(Context context) {
		super(context);

		initPaints();
	}

	private void initPaints() {
		indicatorPaint = new Paint();
		indicatorPaint.setStyle(Paint.Style.STROKE);
		indicatorPaint.setStrokeWidth(dividerWidth);
		indicatorPaint.setARGB(128, 0, 0, 0);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(dividerWidth);

		trianglePaint = new Paint();

		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setDither(true);

		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setDither(true);

		selectedPaint = new Paint();
		selectedPaint.setAntiAlias(true);

		selectedPath = new Path();
		valuePath = new Path();
		trianglePath = new Path();

		outerRect = new RectF();
		innerRect = new RectF();
		indicatorRect = new RectF();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Both sides take the smaller offered size, so 600 by 400 becomes 400 by 400;
		// onSizeChanged works from width alone.
		int size = Math.min(width, height);

		setMeasuredDimension(size, size);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		/* Draw the hue/saturation wheel */
		canvas.drawBitmap(wheelBitmap, centerX - wheelRadius, centerY
				- wheelRadius, null);

		/* Draw the half ring showing the selected color */
		selectedPaint.setColor(Color.HSVToColor(hsv));
		canvas.drawPath(selectedPath, selectedPaint);

		/* Draw the value gradient half ring */
		float[] fullValueHsv = { hsv[0], hsv[1], 1.0f };
		int fullValueColor = Color.HSVToColor(fullValueHsv);
		int[] valuePattern = { Color.BLACK, fullValueColor, Color.WHITE };

		// Rebuilt on each draw because its middle stop depends on the current hue and saturation;
		// the visible right half shades from black at the top to that color at the bottom.
		SweepGradient valueShader = new SweepGradient(centerX, centerY,
				valuePattern, null);
		valueShader.setLocalMatrix(rotationMatrix);
		valuePaint.setShader(valueShader);
		canvas.drawPath(valuePath, valuePaint);

		/* Draw indicator */
		float colorAngleRad = (float) Math.toRadians(hsv[0]);
		// Inverse of the touch mapping: angle is hue minus 180 degrees and radius is saturation
		// times wheelRadius, so hue 90 at full saturation lands straight above the center.
		int indicatorX = centerX
				+ (int) (-Math.cos(colorAngleRad) * hsv[1] * wheelRadius);
		int indicatorY = centerY
				+ (int) (-Math.sin(colorAngleRad) * hsv[1] * wheelRadius);
		float indicatorDiameter = wheelRadius * 0.075f;
		int indicatorLeft = (int) (indicatorX - indicatorDiameter / 2);
		int indicatorTop = (int) (indicatorY - indicatorDiameter / 2);

		indicatorRect.set(indicatorLeft, indicatorTop, indicatorLeft
				+ indicatorDiameter, indicatorTop + indicatorDiameter);
		canvas.drawOval(indicatorRect, indicatorPaint);

		/* Draw the valuation indicator */
		linePaint
				.setColor(Color.HSVToColor(new float[] { 0, 0, (1f - hsv[2]) }));
		// Value 0 maps to -90 degrees (top), 0.5 to the right and 1 to the bottom; the line is
		// grey at 1 minus value so it contrasts with the ring.
		double valRad = (hsv[2] - 0.5f) * Math.PI;
		float lineCos = (float) Math.cos(valRad);
		float lineSin = (float) Math.sin(valRad);
		canvas.drawLine(innerRadius * lineCos + centerX, innerRadius * lineSin
				+ centerY, outerRadius * lineCos + centerX, outerRadius
				* lineSin + centerY, linePaint);

		/* Draw the triangular valuation pointer */
		if (pointerSize > 0) {
			// pointerSize is 4 percent of width in whole pixels, so views narrower than 25 pixels
			// get no triangle.
			drawTriangle(canvas);
		}
	}

	private void drawTriangle(Canvas canvas) {
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		double valuationAngle = (hsv[2] - 0.5f) * Math.PI;
		/* 0.032724 is about 1.875 degrees. */
		double triRad1 = valuationAngle + 0.032724923474893676d;
		double triRad2 = valuationAngle - 0.032724923474893676d;

		// The tip sits on the ring's outer edge at the value angle, and the base lies pointerSize
		// further out, so the triangle points inward at the value line.
		double innerCircleX1 = outerRadius * Math.cos(valuationAngle);
		double innerCircleY1 = outerRadius * Math.sin(valuationAngle);

		double outerCircleX1 = (outerRadius + pointerSize) * Math.cos(triRad1);
		double outerCircleY1 = (outerRadius + pointerSize) * Math.sin(triRad1);

		double outerCircleX2 = (outerRadius + pointerSize) * Math.cos(triRad2);
		double outerCircleY2 = (outerRadius + pointerSize) * Math.sin(triRad2);

		trianglePath.reset();
		trianglePath.moveTo((float) innerCircleX1 + centerX,
				(float) innerCircleY1 + centerY);
		trianglePath.lineTo((float) outerCircleX1 + centerX,
				(float) outerCircleY1 + centerY);
		trianglePath.lineTo((float) outerCircleX2 + centerX,
				(float) outerCircleY2 + centerY);
		trianglePath.lineTo((float) innerCircleX1 + centerX, (float) innerCircleY1
				+ centerY);

		trianglePaint.setColor(Color.HSVToColor(hsv));
		trianglePaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(trianglePath, trianglePaint);
		trianglePaint.setStyle(Paint.Style.STROKE);
		trianglePaint.setStrokeJoin(Paint.Join.ROUND);
		trianglePaint.setColor(Color.BLACK);
		canvas.drawPath(trianglePath, trianglePaint);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		int center_x = width / 2;
		int center_y = height / 2;

		// At a width of 400: innerGap 20, margin 8, pointerSize 16 and gap 40 give outerRadius
		// 176, innerRadius 136 and wheelRadius 116. Height only places the center.
		innerGap = (width * 5) / 100;
		margin = (width * 2) / 100;
		pointerSize = (width * 4) / 100;
		gap = (width * 10) / 100;

		outerRadius = width / 2 - margin - pointerSize;
		innerRadius = outerRadius - gap;
		wheelRadius = innerRadius - innerGap;

		outerRect.set(center_x - outerRadius, center_y - outerRadius, center_x
				+ outerRadius, center_y + outerRadius);
		innerRect.set(center_x - innerRadius, center_y - innerRadius, center_x
				+ innerRadius, center_y + innerRadius);

		wheelBitmap = createHueWheel(wheelRadius * 2, wheelRadius * 2);

		rotationMatrix = new Matrix();
		rotationMatrix.preRotate(270f, width / 2, height / 2);

		// selectedPath goes counter-clockwise from top to bottom on the outer edge and back on the
		// inner edge, giving the left half ring; valuePath mirrors it on the right.
		selectedPath.reset();
		selectedPath.arcTo(outerRect, 270f, -180f);
		selectedPath.arcTo(innerRect, 90f, 180f);

		valuePath.reset();
		valuePath.arcTo(outerRect, 270f, 180f);
		valuePath.arcTo(innerRect, 90f, -180f);
	}

	private Bitmap createHueWheel(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		int[] colors = new int[13];

		float[] hsvPalettes = { 0f, 1f, 1f };
		for (int i = 0; i < colors.length; i++) {
			// Stops every 30 degrees from hue 180, so sweep angle a, measured clockwise from the
			// right, shows hue (a + 180) mod 360, the rule onTouchEvent applies through atan2 plus
			// 180.
			hsvPalettes[0] = (i * 30 + 180) % 360;
			colors[i] = Color.HSVToColor(hsvPalettes);
		}
		// The 13th stop closes the sweep so it wraps without a seam.
		colors[colors.length - 1] = colors[0];

		SweepGradient huePattern = new SweepGradient(width / 2, height / 2,
				colors, null);
		// Opaque white at the center fading to transparent at the rim, drawn over the hue sweep,
		// gives saturation 0 in the middle and 1 at the edge.
		RadialGradient saturationPattern = new RadialGradient(width / 2,
				height / 2, wheelRadius, 0xFFFFFFFF, 0x00FFFFFF,
				Shader.TileMode.CLAMP);

		ComposeShader shader = new ComposeShader(huePattern, saturationPattern,
				PorterDuff.Mode.SRC_OVER);
		bitmapPaint.setShader(shader);

		Canvas canvas = new Canvas(bitmap);
		int cX = width / 2;
		int cY = height / 2;
		canvas.drawCircle(cX, cY, wheelRadius, bitmapPaint);

		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int x = ((int) event.getX()) - (getWidth() / 2);
			int y = ((int) event.getY()) - (getHeight() / 2);

			double centerDist = Math.sqrt(x * x + y * y);

			// At a width of 400, a touch 100 pixels straight above the center gives hue 90 and
			// saturation 100/116, about 0.86.
			if (centerDist <= wheelRadius) {
				this.hsv[0] = (float) (Math.toDegrees(Math.atan2(y, x)) + 180f);
				this.hsv[1] = Math.max(0f,
						Math.min(1.0f, (float) (centerDist / wheelRadius)));
				invalidate();
			} else if ((int) event.getX() >= getWidth() / 2
					&& centerDist >= innerRadius) {
				// A right-half touch at or beyond innerRadius sets value from its angle, clamped
				// to 0..1. Touches in the inner gap or on the left half change nothing.
				this.hsv[2] = (float) Math.max(0d,
						Math.min(1, (Math.atan2(y, x) / Math.PI) + 0.5));
				invalidate();
			}
			// Consuming DOWN keeps MOVE events coming, so dragging updates the color continuously.
			return true;
		}

		return super.onTouchEvent(event);
	}

	/***
	 * Sets the current color.
	 * 
	 * @param color
	 *            A color value like the one returned by {@link Color#rgb(int,
	 *            int, int)}
	 * @see #getColor()
	 */
	public void setColor(int color) {
		Color.colorToHSV(color, hsv);
	}

	/**
	 * Returns the currently selected color.
	 * 
	 * @return The currently selected color.
	 * @see #setColor(int)
	 */
	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		// hsv is stored next to the parent state under "super", and onRestoreInstanceState must
		// read the same two keys.
		state.putFloatArray(
				"build/intermediates/exploded-aar/com.android.support/appcompat-v7/23.1.1/res/color",
				hsv);
		state.putParcelable("super", super.onSaveInstanceState());
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle map = (Bundle) state;
			// Replaces the hsv array with the saved one; any other state type goes straight to the
			// parent.
			hsv = map
					.getFloatArray("build/intermediates/exploded-aar/com.android.support/appcompat-v7/23.1.1/res/color");
			super.onRestoreInstanceState(map.getParcelable("super"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}
}
