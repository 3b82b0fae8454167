/*
 * Callbacks for a change to a pair of modes, optionally at an index, and for a change to a lap
 * mode.
 */
package com.zenbevex.library.manager;

public interface ModeChangeListener 
{
	public abstract void onModesChanged(TimerMode mode1, TimerMode mode2);
	public abstract void onModesChangedAt(TimerMode mode1, TimerMode mode2, Integer index);
	public abstract void onLapChanged(LapsMode lap, Integer index);

}
