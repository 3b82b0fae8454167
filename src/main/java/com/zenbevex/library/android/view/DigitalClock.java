/*
 * A TextView that shows the time of day as hours and minutes. It reads the current time once at
 * construction. A Timer then fires ClockTickTask every second, which posts ClockUpdateRunnable to
 * the Handler so that tick advances the counters and sets the text on that handler's thread. The
 * time is counted on from that start, without rereading the system clock.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class DigitalClock extends TextView {
	/**
	 * new Handler() binds to the Looper of the thread that constructs the view, normally the UI
	 * thread, which is where setText must run.
	 */
	final Handler				handler									= new Handler();
	final Runnable				updateRunnable							= new ClockUpdateRunnable(this);
	private int					hours, minutes, seconds;
	private Timer				timer;
	/**
	 * Field initializers run after the super constructor and before startClock, so tickTask
	 * already exists when it is scheduled.
	 */
	private final TimerTask		tickTask								= new ClockTickTask(this);

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		startClock();
	}

	public DigitalClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startClock();
	}

	final void tick() {
		seconds++;
		// Carries over in order. For example, 23:59:59 gives seconds 60, which is reset to 0;
		// minutes is not below 59 and hours is not below 23, so both become 0 and the display
		// shows 00:00.
		if (seconds >= 60) {
			seconds = 0;
			if (minutes < 59)
				minutes++;
			else if (hours < 23) {
				minutes = 0;
				hours++;
			} else
				minutes = hours = 0;
		}
		// The separator blinks: colon on even seconds, blank on odd ones
		if (seconds % 2 == 0)
			setText(String.format("%02d:%02d", hours, minutes));
		else
			setText(String.format("%02d %02d", hours, minutes));
	}

	private void startClock() {
		timer = new Timer();
		Calendar calendar = Calendar.getInstance();
		hours = calendar.get(Calendar.HOUR_OF_DAY);
		minutes = calendar.get(Calendar.MINUTE);
		seconds = calendar.get(Calendar.SECOND);
		// There is no initial delay, so the first tick runs at once and moves the count one second
		// past the time just read.
		timer.scheduleAtFixedRate(tickTask, 0, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A clock taken off the screen ends its Timer thread, which would otherwise tick on and
		// hold this view.
		timer.cancel();
	}
}
