package com.draravel.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import unnamed.R;
import unnamed.ThemeUtils;
import unnamed.TickAnimation;

/**
 * Draws two rounded bars rotated 45 degrees to form a tick. animateTicks() grows them from zero
 * length.
 */
public class TickView extends View {

	/**
	 * The cached density, only used by {@link #dp(float)}.
	 */
	private float cachedDensity = -1f;

	/* Constants that represent the bar lengths, etc. */
	private final float cornerRadius = dp(1.2f);
	private final float barThickness = dp(3f);
	private final float minBarLength = dp(15f);
	private final float centerOffset = dp(25f);


	private final float gap = dp(3.3f);
	/**
	 * extent is not read in this class.
	 */
	private final float extent = centerOffset + dp(6.7f);

	/* Instance variables */
	private float firstBarLength;
	private float secondBarLength;
	private float barOffset;
	private boolean flipped;

	/* Paint used to draw everything */
	private Paint paint;

	// Give the tick animation access to the bar lengths
	public static void setFlipped(TickView view, boolean flipped) {
		view.flipped = flipped;
	}

	public static void setFirstBarLength(TickView view, float length) {
		view.firstBarLength = length;
	}

	public static void setSecondBarLength(TickView view, float length) {
		view.secondBarLength = length;
	}

	public static float getFirstBarLength(TickView view) {
		return view.firstBarLength;
	}

	public static float getBarOffset(TickView view) {
		return view.barOffset;
	}

	public static float getExtent(TickView view) {
		return view.extent;
	}

	public static float getGap(TickView view) {
		return view.gap;
	}

	public static float getMinBarLength(TickView view) {
		return view.minBarLength;
	}

	public static float getCenterOffset(TickView view) {
		return view.centerOffset;
	}

	public TickView(Context context) {
		super(context);
		initPaint();
	}

	public TickView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initPaint();
	}

	/**
	 * Initializes the {@link Paint} with the color it needs, and sets the default lengths.
	 */
	private void initPaint() {
		// Initialize Paint
		paint = new Paint();
		paint.setColor(
                ThemeUtils.resolveAttrData(getContext(), R.attr.tintColor)
        );

		// Set default lengths
		firstBarLength = minBarLength;
		secondBarLength = centerOffset;

		// Set initial flip state
		flipped = false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		int width = getWidth();
		int height = getHeight();

		// Rotate canvas 45 degrees
		canvas.rotate(45f, width / 2, height / 2);

		// The bars are anchored at about 83% of the width and 71% of the height before rotation,
		// halved again below.
		int centerX = (int) (width / 1.2);
		int centerY = (int) (height / 1.4);

		// Right edge of the lower-left bar
		barOffset = (centerX + minBarLength) / 2 + barThickness - 1;

		// RectF that "holds" the lower-left bar
		RectF lowerLeftBar = new RectF();
		if (flipped) {
			// If flipped, the bar needs to be drawn from the left
			lowerLeftBar.left = 0;
			lowerLeftBar.right = lowerLeftBar.left + firstBarLength;

			lowerLeftBar.top = (centerY + centerOffset) / 2;
			lowerLeftBar.bottom = lowerLeftBar.top + barThickness;
		} else {
			// Draw it from the right
			lowerLeftBar.right = (centerX + minBarLength) / 2 + barThickness - 1;
			lowerLeftBar.left = lowerLeftBar.right - firstBarLength;

			lowerLeftBar.top = (centerY + centerOffset) / 2;
			lowerLeftBar.bottom = lowerLeftBar.top + barThickness;
		}

		// Draw the lower-left bar
		canvas.drawRoundRect(lowerLeftBar, cornerRadius, cornerRadius, paint);

		// Create the second rectangle
		RectF lowerRightBar = new RectF();
		// The second bar shares the first bar's bottom edge and grows upward by secondBarLength,
		// so a length of 0 collapses it.
		lowerRightBar.bottom = (centerY + centerOffset) / 2 + barThickness - 1;
		lowerRightBar.left = (centerX + minBarLength) / 2;
		lowerRightBar.right = lowerRightBar.left + barThickness;
		// The bar needs to be drawn from the bottom, so extend the top of the rectangle upwards
		lowerRightBar.top = lowerRightBar.bottom - secondBarLength;

		// Draw it, rounding the sides of the rectangle by the corner radius
		canvas.drawRoundRect(lowerRightBar, cornerRadius, cornerRadius, paint);
	}

	/**
	 * Returns density * dp + 0.5f for the device.
	 * 
	 * @param dp  The device independent pixel value.
	 * @return    density * dp + 0.5f
	 */
	public float dp(float dp) {
		// -1 marks the density as not yet read. A real display density is always positive.
		if (cachedDensity == -1f)
			cachedDensity = getResources().getDisplayMetrics().density;
		// The added 0.5 is a rounding bias kept in the float result. For example, at density 2,
		// dp(3) = 6.5.
		return cachedDensity * dp + 0.5f;
	}

	/**
	 * Starts the animation
	 */
	public void animateTicks() {
		// Reset the length
		this.firstBarLength = 0;
		this.secondBarLength = 0;
		invalidate();

		// Start the animation
		Animation animation = new TickAnimation(this);
		animation.setDuration(750);
		animation.setStartOffset(100);
		startAnimation(animation);
	}
}
