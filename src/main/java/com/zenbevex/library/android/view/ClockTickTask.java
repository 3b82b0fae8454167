/*
 * Fires on the Timer's background thread and only posts the clock's update runnable to its
 * handler, so tick runs on the handler's thread.
 */
package com.zenbevex.library.android.view;

import java.util.TimerTask;

class ClockTickTask extends TimerTask {
	final DigitalClock	clock;

	ClockTickTask(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		clock.handler.post(clock.updateRunnable);
	}
}
