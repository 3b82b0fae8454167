/*
 * Draws a countdown dial from private angle fields. An outer pie that fills the view is split at
 * elapsedAngle into a red part and a dark gray part. A slightly inset pie is then split into up to
 * four colored segments laid end to end clockwise from twelve o'clock. Last, a filled circle in
 * backgroundColor covers the middle, so only two concentric rings stay visible.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GraphicalCountDownView extends View {
	/**
	 * Static and public, so a change affects every instance on its next draw.
	 */
	public static int	backgroundColor		= Color.parseColor("#222222");

	/**
	 * Angles are in degrees, clockwise from twelve o'clock, because every arc starts at -90.
	 */
	private int			firstSweep			= 0, secondSweep = 0, thirdSweep = 0, elapsedAngle = 0;

	private int			firstColor			= Color.parseColor("#006600"), secondColor = Color.parseColor("#00FF00"), thirdColor = Color
													.parseColor("#555555"),
			fourthColor = Color.parseColor("#BBBBBB");

	private RectF		progressRect		= null;
	private RectF		outerRect			= null;

	private Paint		backgroundPaint		= new Paint();

	private Paint		firstPaint			= new Paint();
	private Paint		secondPaint			= new Paint();
	private Paint		thirdPaint			= new Paint();
	private Paint		fourthPaint			= new Paint();

	private Paint		elapsedPaint		= new Paint();
	private Paint		remainingPaint		= new Paint();

	public GraphicalCountDownView(Context context) {
		super(context);
	}

	public GraphicalCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GraphicalCountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		// With a width of 200, half is 100, smallCircleRadius is 80 and ringInset is 7, so the
		// outer ring spans radius 93 to 100 and the inner ring spans 80 to 93.
		int smallCircleRadius = (int) ((width / 2) * .8);
		int ringInset = (int) ((width / 2) * .07);

		// Draw

		elapsedPaint.setAntiAlias(true);
		// Bounds are made on the first draw and set to the view's size on every draw, so they follow
		// a resize.
		if (outerRect == null)
			outerRect = new RectF();
		outerRect.set(0, 0, width, height);
		elapsedPaint.setColor(Color.RED);
		// An elapsedAngle of 90 fills the quarter from twelve to three o'clock in red.
		canvas.drawArc(outerRect, -90, elapsedAngle, true, elapsedPaint);

		remainingPaint.setAntiAlias(true);
		remainingPaint.setColor(Color.DKGRAY);
		// Starts where the elapsed arc ends and sweeps the rest of the circle, so the two arcs
		// always total 360 degrees.
		canvas.drawArc(outerRect, elapsedAngle - 90, 360 - elapsedAngle, true, remainingPaint);

		firstPaint.setAntiAlias(true);
		if (progressRect == null)
			progressRect = new RectF();
		progressRect.set(ringInset, ringInset, width - ringInset, height - ringInset);
		firstPaint.setColor(firstColor);
		canvas.drawArc(progressRect, -90, firstSweep, true, firstPaint);

		secondPaint.setAntiAlias(true);
		secondPaint.setColor(secondColor);
		// Drawn one degree wider than secondSweep, so it runs into the start of the next segment
		// and no seam shows between them.
		canvas.drawArc(progressRect, firstSweep - 90, secondSweep + 1, true, secondPaint);

		// Drawn only while the first two segments leave part of the circle uncovered; this segment
		// uses fourthColor and the last one uses thirdColor.
		if (firstSweep + secondSweep < 360) {
			thirdPaint.setAntiAlias(true);
			thirdPaint.setColor(fourthColor);
			canvas.drawArc(progressRect, firstSweep + secondSweep - 90, thirdSweep + 1, true, thirdPaint);
		}

		// For example, sweeps of 90, 60 and 30 leave 180 degrees, so the last arc starts at 90 on
		// the canvas, which is six o'clock, and sweeps 181 degrees.
		if (firstSweep + secondSweep + thirdSweep < 360) {
			fourthPaint.setAntiAlias(true);
			fourthPaint.setColor(thirdColor);
			canvas.drawArc(progressRect, firstSweep + secondSweep + thirdSweep - 90, 360 - (firstSweep + secondSweep + thirdSweep) + 1,
					true, fourthPaint);
		}

		backgroundPaint.setColor(backgroundColor);
		// Centered on the view with a radius based on width, so in a view that is not square the
		// arcs become ovals while this circle stays round.
		canvas.drawCircle(width / 2, height / 2, smallCircleRadius, backgroundPaint);
	}
}
