/*
 * Draws a percentage bar: setProgress clamps and stores 0 to 100, onMeasure asks for enough height
 * for the text or the thicker bar, and onDraw lays out the reached bar, the label and the
 * unreached track left to right inside the padding.
 */
package com.sylatec.duoxiyun.custom.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal bar with the percentage written at the end of its filled part: the filled
 * part on the left, then "n%", then the unfilled rest of the track.
 */
public class NumberProgressBar extends View {

	private static final int MAX = 100;
	private static final int REACHED_COLOR = 0xFFCC2222;
	private static final int UNREACHED_COLOR = 0xFFCCCCCC;

	private int progress;
	private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float reachedHeight;
	private final float unreachedHeight;
	/**
	 * Gap between the bar and the text on each side.
	 */
	private final float textOffset;

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Sizes are dp and sp turned into px; at density 2 the reached bar is 4px, the track 2px
		// and the gap 6px.
		final float density = getResources().getDisplayMetrics().density;
		final float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
		reachedHeight = 2 * density;
		unreachedHeight = 1 * density;
		textOffset = 3 * density;
		reachedPaint.setColor(REACHED_COLOR);
		unreachedPaint.setColor(UNREACHED_COLOR);
		textPaint.setColor(REACHED_COLOR);
		textPaint.setTextSize(10 * scaledDensity);
	}

	/**
	 * Takes 0 to 100; values outside are clamped.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, MAX));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Text height is descent minus ascent, rounded up, so the label fits vertically.
		final int textHeight = (int) Math.ceil(textPaint.descent() - textPaint.ascent());
		final int wanted = getPaddingTop() + getPaddingBottom()
				+ Math.max(textHeight, (int) Math.ceil(reachedHeight));
		// resolveSize keeps the wanted height unless the parent's spec limits it; the width takes
		// what the spec offers.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final String text = progress + "%";
		final float textWidth = textPaint.measureText(text);
		final float left = getPaddingLeft();
		final float right = getWidth() - getPaddingRight();
		final float centerY = getHeight() / 2f;

		// With a 200px track at 50, the label starts at 100 plus the gap; at 0 no gap is added, so
		// the label starts at the left edge.
		float textStart = left + (right - left) * progress / MAX;
		if (progress > 0) {
			textStart += textOffset;
		}
		// The text stops at the right end, so 100% stays on screen.
		textStart = Math.min(textStart, right - textWidth);

		if (progress > 0) {
			// The reached bar stops one gap before the label.
			canvas.drawRect(left, centerY - reachedHeight / 2, textStart - textOffset,
					centerY + reachedHeight / 2, reachedPaint);
		}
		// Moving the baseline by half of descent plus ascent centres the glyphs on centerY.
		canvas.drawText(text, textStart,
				centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		final float unreachedStart = textStart + textWidth + textOffset;
		// Near 100 the label reaches the right edge, leaving no room for the unreached track.
		if (unreachedStart < right) {
			canvas.drawRect(unreachedStart, centerY - unreachedHeight / 2, right,
					centerY + unreachedHeight / 2, unreachedPaint);
		}
	}
}
