package com.zenbevex.library.manager;

/**
 * Callbacks for timer lifecycle events; onLapsUpdated receives the whole Sequence rather than a
 * single lap.
 */
public interface TimerEventListener 
{
	/**
	 * Called when a mode is selected on the timer.
	 */
	void onModeSelected(TimerMode mode);
	
	/**
	 * Called when the current timer laps are updated.
	 */
	void onLapsUpdated(Sequence laps);
	
	/**
	 * Called when the timer is started.
	 */
	void onStart();
	
	/**
	 * Called when the timer is stopped.
	 */
	void onStop();

	/**
	 * Called when the timer is reset.
	 */
	void onReset();
	
	/**
	 * Called on each timer tick.
	 */
	void onTick();

	/**
	 * Called when the timer is paused.
	 */
	void onPause();
	
	/**
	 * Called when the timer finishes.
	 */
	void onFinish();

}
