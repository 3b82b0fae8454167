/*
 * Posted by the tick task; advances the clock by one second on the handler's thread.
 */
package com.zenbevex.library.android.view;

class ClockUpdateRunnable implements Runnable {
	final DigitalClock	clock;

	ClockUpdateRunnable(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		clock.tick();
	}
}
