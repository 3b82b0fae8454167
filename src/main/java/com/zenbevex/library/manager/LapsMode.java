/*
 * Repeats a Sequence of child modes a set number of times; the value 0 means repeat without end
 * and is shown as the infinity sign. advanceLap moves through the sequence, and once the sequence
 * reports its end it counts down the remaining repetitions through tick, resetting when the last
 * one is used. getLapStart and getLapEnd sum the sequence's durations over the repetitions and
 * return -1 when repetition is unlimited.
 */
package com.zenbevex.library.manager;

import java.util.Locale;

public class LapsMode extends TimerMode
{
	public static String infinitySymbol = "\u221E";
	
	public LapsMode(SettingsBase context, TimerMode timerMode) {
		super(context, timerMode);
		
		if(laps == null) {
			laps = new Sequence(context);
		}
	}

	public LapsMode(SettingsBase context, LapsMode timerMode) {
		super(context, timerMode);
	}
	
	public LapsMode(SettingsBase context, int value, String customText, TimerMusicSettings musicSettings, PathSettings pathSettings) 
	{
		super(context, value, customText, musicSettings, pathSettings);
		laps = new Sequence(context);
	}

	public LapsMode(SettingsBase context, String value, String customText, TimerMusicSettings musicSettings, PathSettings pathSettings) 
	{
		super(context, Integer.parseInt(value), customText, musicSettings, pathSettings);
		laps = new Sequence(context);
	}

	@Override
	public TimerMode copy() {
		// Returns null instead of a copy when the mode holds no laps, so callers of copy and clone
		// can receive null.
		return (getLapCount() > 0 ? new LapsMode(context, this) : null);
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public String getModeName() {
		return "Laps";
	}

	@Override
	public int getMaxSeconds() {
		return 99;
	}

	@Override
	public int getMinSeconds() {
		return 0;
	}

	public int getDigitCount()
	{
		return 2;
	}

	@Override
	public boolean isLapBased() {
		return true;
	}

	@Override
	public String getMaxText() {
		return "99";
	}

	@Override
	protected int getStartValue() {
		return getBaseValue();
	}

	@Override
	public String getHelpUrl() {
		return "file:///android_asset/quick_help_laps.htm";
	}


	@Override
	public int getDisplayCount() {
		return remaining;
	}

	@Override
	public void reset() {
		super.reset();
		laps.reset();
	}

	@Override
	public final String getDisplayValue() {
		
		String value;
		
		if(getBaseValue() == 0) {
			value = infinitySymbol;
		}
		else {
			value = "" + getBaseValue();
			
			// Pads with leading spaces to two characters, so 5 becomes " 5" and the width stays
			// fixed.
			while(value.length() < getDigitCount()) {
				value = " " + value;
			}
		}
		
		return value;
	}

	public void copyLaps(TimerMode timerMode) 
	{
		laps.insertAt(0, timerMode);
	}
	
	public void addLap(TimerMode timerMode) {
		laps.add(timerMode);
	}
	
	public boolean advanceLap()
	{
		boolean result = laps.moveNext();
		if(result == false) {
			// at the end of the laps, count down from the number of laps given
			result = countDown();
		}
		return result;
	}
	
	private boolean countDown()
	{
		boolean result = true;
		// An unlimited mode (value 0) never finishes and always reports true; otherwise the last
		// repetition resets the count and returns false.
		if(value != 0) 
		{
			if(getRemaining() > 1) {
				result = tick();
			}
			else {
				reset();
				result = false;
			}
		}
		return result;
	}
	
	public TimerMode getCurrentLap()
	{
		TimerMode result = laps.current();
		
		if(result.isLapBased()) {
			result = ((LapsMode)result).getCurrentLap();
		}
		
		return result;
	}
	
	public TimerMode getFirstLap()
	{
		TimerMode result = laps.get(0);

		if(result.isLapBased()) {
			result = ((LapsMode)result).getFirstLap();
		}
		
		return result;
	}
	
	public TimerMode getNextLap()
	{
		return laps.upcoming();
	}

	public int getLapStart(int timerOffset)
	{
		int result = 0;
		
		if(value != 0) 
		{
			int lapIndex = 0;
			int lapOffset = 0;
			int offset = laps.offsetFromCurrent(timerOffset);
			
			// The start is the offset to the current lap plus one full pass of the sequence for
			// each repetition after the current one.
			int remaining = getRemaining() - 1;	// discount the current iteration
			
			while(lapIndex < remaining) {
				lapOffset += laps.totalDuration(lapOffset + timerOffset + offset);
				lapIndex++;
			}
			
			result = lapOffset + offset;
		}
		else {
			result = -1;
		}
		
		return result;
	}
	
	public int getLapEnd(int timerOffset)
	{
		int result = 0;

		if(value == 0) {
			
			result = -1;
		}
		else {
			
			int laps = value;
			int lapIndex = 0;
			int lapOffset = 0;
			
			while(lapIndex < laps) {
				
				// Each pass is measured at the running offset, so durations that depend on the
				// moment of evaluation are summed in order; a value of 3 gives three passes.
				lapOffset += this.laps.totalDuration(lapOffset + timerOffset);
				lapIndex++;
			}
			
			result = lapOffset;
		}
		
		return result;
	}
	
	@Override
	public void resetSettings() 
	{
		// Unlike the base version, this leaves the alert and reminder settings in place and resets
		// the child laps instead.
		laps.resetAll();
	}

	@Override
	public String formatValue(boolean adjustForRemaining) {
		
		int value = 0;
		
		if(adjustForRemaining) {
			value = getRemaining();
		}
		else {
			value = getBaseValue();
		}
		
		return (value <= 0 ? infinitySymbol : String.format(Locale.ROOT, "%d", value));
	}

	@Override
	public void adjustUp(int revolutionCount) {

		int value = getBaseValue();

		// Below 10 every step is 1; from 10 up, counts below 50 step by 10 and others by 1.
		// setValue caps the result at 99, so 95 stepping by 10 gives 99.
		if(value < 10) {

			value += 1;
			setValue(value);
		}
		else {

			if(revolutionCount < 50) {
				value += 10;
				setValue(value);
			}
			else {
				value += 1;
				setValue(value);
			}
		}

	}

	@Override
	public void adjustDown(int revolutionCount) {

		int value = getBaseValue();

		if(value < 10) {

			value -= 1;
			setValue(value);

		}
		else {

			if(revolutionCount < 50) {
				value -= 10;
				setValue(value);
			}
			else {
				value -= 1;
				setValue(value);
			}
		}
	}

	public TimerMode getLap(int lapNumber) {
		// When the position is past the end, wraps to lap 0 unless exactly one repetition remains
		// (or the count is negative); in that case null signals that no further lap follows.
		TimerMode lap = laps.peek(lapNumber);
		if(lap == null) {
			// no lap at that position: wrap to the first lap
			// unless only the last iteration remains
			if(getRemaining() <= 1 && getRemaining() != 0) {
				lap = null;
			}
			else {
				lap = laps.get(0);
			}
		}

		return lap;
	}
}
