/*
 * Counts down a days, hours, minutes and seconds value once per second on the view's own message
 * queue, showing the rest as Chinese-labelled text. setTimes loads the four counters, and run
 * decrements them through decrementTime, sets the text and reposts itself after 1000 ms until all
 * reach zero. setRun(false) cancels the pending tick. The caller starts the count by posting or
 * calling run after setTimes.
 */
package com.sylatec.duoxiyun.custom.timedown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylatec.duoxiyun.StyleableIds;

public class TimeTextView extends TextView implements Runnable {

	public TimeTextView(Context context) {
		super(context);
	}

	Paint paint;
	private long days = 0;
	private long hours = 0;
	private long minutes = 0;
	private long seconds = 0;

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.TimeTextView);

		typedArray.recycle();
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableIds.TimeTextView);

		typedArray.recycle();
	}

	/**
	 * Borrows like a clock: from 1 day 0:00:00, one tick gives 0 days 23:59:59.
	 */
	private void decrementTime() {
		seconds--;
		if (seconds < 0) {
			minutes--;
			seconds = 59;
			if (minutes < 0) {
				minutes = 59;
				hours--;
				if (hours < 0) {
					hours = 23;
					days--;
				}

			}
		}

	}

	private boolean running = false;

	public boolean isRunning() {
		return running;
	}

	private int[] times;

	public int[] getTimes() {
		return times;
	}

	@Override
	public void run() {
		running = true;
		// Decrements before drawing, so with times {0,0,0,5} the first text already shows 4秒.
		if (days > 0 || hours != 0 || minutes != 0 || seconds != 0)
			decrementTime();
		setText(days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒");
		// Stops rescheduling once every counter is zero, which leaves running false.
		if (days > 0 || hours != 0 || minutes != 0 || seconds != 0) {
			postDelayed(this, 1000);
		} else {
			running = false;
		}

	}

	public void setRun(boolean run) {
		running = run;
		// Passing true only sets the flag; it does not post a tick.
		if (!run)
			removeCallbacks(this);
	}

	public void setTimes(int[] times) {
		this.times = times;
		// Expects at least four entries in the order days, hours, minutes, seconds, the shape
		// TextUtil.parseDuration returns.
		this.days = times[0];
		this.hours = times[1];
		this.minutes = times[2];
		this.seconds = times[3];
	}
}
