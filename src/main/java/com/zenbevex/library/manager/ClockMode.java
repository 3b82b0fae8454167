/*
 * Counts down to the next moment the wall clock's minutes and seconds match a partly specified
 * "mm:ss" pattern, in which leading positions may be left as 'x'. getDigitCount reports how many
 * trailing digits are set, and getValueAt uses that count to pick the repeat cycle (10 s, 60 s, 10
 * min or one hour) and measures the wait from the current local time. A dial edits the pattern one
 * digit at a time through adjustUp/adjustDown and setDigit, which keep the unset positions as a
 * leading run.
 */
package com.zenbevex.library.manager;

import java.util.Calendar;

public class ClockMode extends TimerMode
{
	private String time;	// "mm:ss" pattern; unset digits are 'x', e.g. "xx:x0"

	public ClockMode(SettingsBase context, TimerMode timerMode) {
		super(context, timerMode);
		
		time = "xx:x0";	// set default
		// Converts the source mode's seconds into a pattern; for example 75 s becomes "x1:15".
		setTimeFromSeconds(timerMode.getBaseValue());
	}

	public ClockMode(SettingsBase context, ClockMode timerMode) {
		super(context, timerMode);
		time = timerMode.formatValue(false);
	}

	public ClockMode(SettingsBase context, String timeValue, String customText, TimerMusicSettings musicSettings, PathSettings pathSettings) 
	{
		// The stored value is passed as 0 because this class derives its timing from the pattern,
		// not from that value.
		super(context, 0, customText, musicSettings, pathSettings);
		time = timeValue;
	}

	@Override
	public TimerMode copy() {
		return new ClockMode(context, this);
	}

	@Override
	protected int getStartValue() {
		
		// Reads the pattern as a plain duration and ignores the wall clock: "x3:20" has three
		// digits and gives 3*60+20 = 200, and with no digits set the result stays 0.
		int value = 0;
		
		switch(getDigitCount()) 
		{
			case 4:
				int seconds = Integer.valueOf("" + time.charAt(3) + time.charAt(4));
				value = (Integer.valueOf("" + time.charAt(0) + time.charAt(1)) * 60) + seconds;
				break;
	
			case 3:
				value = Integer.valueOf("" + time.charAt(3) + time.charAt(4)) + Integer.valueOf("" + time.charAt(1)) * 60;
				break;
	
			case 2:
				value = Integer.valueOf("" + time.charAt(3) + time.charAt(4));
				break;
	
			case 1:
				value = Integer.valueOf("" + time.charAt(4));
				break;
		}

		return value;
	}

	@Override
	public final int getBaseValue() {
		// The base value is the live wait time, so it changes from call to call; getStartValue
		// gives the pattern's own seconds.
		return getValueAt(0);
	}

	@Override
	public final int getValueAt(int timeOffset) {
		
		// Returns the seconds until the clock next matches the set digits, measured from now
		// shifted by timeOffset; a match at this very second yields a full cycle rather than 0.
		// Example with "xx:x5" at second 47: the current digit is 7, so 5 - 7 + 10 = 8.
		int result = 0;
		Calendar now = Calendar.getInstance();
		now.add(Calendar.SECOND, timeOffset);

		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);
		
		switch(getDigitCount()) 
		{
			case 4:{
				int seconds = Integer.valueOf("" + time.charAt(3) + time.charAt(4));
				int relativeTime = (Integer.valueOf("" + time.charAt(0) + time.charAt(1)) * 60) + seconds;
				int currentTime = second + (minute*60);
				result = (relativeTime > currentTime ? relativeTime - currentTime : relativeTime - currentTime + 3600);
				break;
			}
	
			case 3:{
				int relativeTime = Integer.valueOf("" + time.charAt(3) + time.charAt(4)) + Integer.valueOf("" + time.charAt(1)) * 60;
				int currentTime = second + ((minute%10)*60);
				result = (relativeTime > currentTime ? relativeTime - currentTime : relativeTime - currentTime + 600);
				break;
			}
	
			case 2:{
				int relativeTime = Integer.valueOf("" + time.charAt(3) + time.charAt(4));
				result = (relativeTime > second ? relativeTime - second : relativeTime - second + 60);
				break;
			}
	
			case 1:{
				int relativeTime = Integer.valueOf("" + time.charAt(4));
				int currentTime = second%10;
				result = (relativeTime > currentTime ? relativeTime - currentTime : relativeTime - currentTime + 10);
				break;
			}
		}
		
		return result;		
	}

	@Override
	public final String getValueString()
	{
		return time;
	}
	
	public int getDigitCount() {
		
		// Walks left from the last seconds digit, jumping from index 3 to 1 over the colon, and
		// counts digits until it meets a non-digit or runs past index 0; "x5:30" gives 3.
		int index = 4;
		int count = 0;
		
		char value = time.charAt(index);
		
		while(value >= '0' && value <= '9' && index >= 0) {
			
			if(index == 3) {
				index -= 2;
			}
			else {
				index--;
			}
			
			count++;
			if(index >= 0) {
				value = time.charAt(index);
			}
		}
		
		return count;
	}

	@Override
	public int getType() {
		
		return 3;
	}

	@Override
	public String getModeName() {
		return "Clock";
	}

	@Override
	public int getMaxSeconds() {
		return 3599;
	}

	@Override
	public int getMinSeconds() {
		return 0;
	}

	@Override
	public boolean isLapBased() {
		return false;
	}

	@Override
	public String getMaxText() {
		return "99:99";
	}

	@Override
	public String getHelpUrl() {
		return "file:///android_asset/quick_help_clock.htm";
	}

	@Override
	public String getDisplayValue() {
		return formatDuration(getBaseValue());
	}

	@Override
	public int getDisplayCount() {
		return remaining+ 1;
	}

	@Override
	public String formatValue(boolean adjustForRemaining) {
		return (adjustForRemaining) ? formatTime(getDisplayCount(), false) : getValueString();
	}

	@Override
	public void adjustUp(int revolutionCount) 
	{
		// increment the relevant digit according
		// to the current revolution count.
		
		if(revolutionCount < 20) {
			
			// Revolution counts select a position in bands of 20: 0-19 the minute tens, 20-39 the
			// minute units, 40-59 the colon (no change), 60-79 the second tens, and 80 and above
			// the second units.
			incrementDigit(0);
		}
		else if(revolutionCount < 40) {
			
			incrementDigit(1);
		}
		else if(revolutionCount < 60) {
			
			//	do nothing (the colon is hit)
		}
		else if(revolutionCount < 80) {
			
			incrementDigit(3);
		}
		else {
			
			incrementDigit(4);
		}
	}

	@Override
	public void adjustDown(int revolutionCount) 
	{
		// decrement the relevant digit according
		// to the current revolution count.
		if(revolutionCount < 20) {
			
			decrementDigit(0);
		}
		else if(revolutionCount < 40) {
			
			decrementDigit(1);
		}
		else if(revolutionCount < 60) {
			
			//	do nothing (the colon is hit)
		}
		else if(revolutionCount < 80) {
			
			decrementDigit(3);
		}
		else {
			
			decrementDigit(4);
		}
	}
	
	private void incrementDigit(int index)
	{
		char currentValue = time.charAt(index);
		char newValue;
		
		// Each digit cycles x, 0, 1, … and back to x; the tens positions 0 and 3 stop at 5, so
		// minutes and seconds cannot pass 59.
		if(currentValue == 'x') {
			newValue = '0';
		}
		else if(currentValue == '9') {
			// past the top: the digit becomes unset again
			newValue = 'x';
		}
		else if((index == 0 || index == 3) && currentValue >= '5') {
			newValue = 'x';
		}
		else {
			int intValue = Integer.valueOf("" + currentValue) + 1;
			newValue = ("" + intValue).charAt(0);
		}
		
		setDigit(index, newValue);
	}
	
	private void decrementDigit(int index)
	{
		char currentValue = time.charAt(index);
		char newValue;
		
		if(currentValue == 'x') {
			// Stepping down from unset jumps to the highest allowed digit: 5 for the tens
			// positions, 9 otherwise.
			if(index == 0 || index == 3) {
				newValue = '5';
			}
			else {
				newValue = '9';
			}
		}
		else if(currentValue != '0') {
			
			int intValue = Integer.valueOf("" + currentValue) - 1;
			newValue = (""+intValue).charAt(0);
		}
		else {
			// below zero: the digit becomes unset again
			newValue = 'x';
		}
		
		setDigit(index, newValue);
	}
	
	private void setTimeFromSeconds(int seconds)
	{
		// Caps at 3599 so the pattern fits "59:59"; shorter values leave the leading positions
		// unset, so 45 gives "xx:45" and 725 gives "12:05".
		if(seconds > getMaxSeconds()) {
			seconds = getMaxSeconds();
		}
		
		if(seconds < 10) {
			time = "xx:x" + seconds;
		}
		else if(seconds < 60) {
			time = "xx:" + seconds;
		}
		else if(seconds < 600) {
			int secondsPart = seconds % 60;
			int minutes = (seconds-secondsPart)/60;
			if(secondsPart < 10) {
				time = "x" + minutes + ":0" + secondsPart;
			}
			else {
				time = "x" + minutes + ":" + secondsPart;
			}
		}
		else {
			int secondsPart = seconds % 60;
			int minutes = (seconds-secondsPart)/60;
			
			if(secondsPart < 10) {
				time = minutes + ":0" + secondsPart;
			}
			else {
				time = minutes + ":" + secondsPart;
			}
		}
	}
	
	private void setDigit(int index, char value)
	{
		String newTime = "";
		
		// Unsetting a digit also unsets every position to its left, which keeps the x's a leading
		// run; "12:34" with index 3 unset becomes "xx:x4".
		if(value == 'x') {
			
			for(int i = 0; i <= index; i++) {
				if(i == 2) {
					newTime += ":";
				}
				else {
					newTime += "x";
				}
			}
			
			for(int i = index+1; i < 5; i++) {
				if(i == 2) {
					newTime += ":";
				}
				else {
					newTime += time.charAt(i);
				}
			}
		}
		else {
			
			// Setting a digit keeps the positions to its left and turns any x to its right into 0,
			// so "xx:x5" with index 1 set to 3 becomes "x3:05".
			int i = 0;
			for(; i < index; i++) {
				if(i == 2) {
					newTime += ":";
				}
				else {
					newTime += time.charAt(i);
				}
			}
			newTime += value;
			
			for(i++ ; i < 5; i++) {
				if(i == 2) {
					newTime += ":";
				}
				else {
					char currentValue = time.charAt(i);
					
					if(currentValue == 'x') {
						newTime += "0";
					}
					else {
						newTime += currentValue;
					}
				}
			}
		}
		
		time = newTime;
	}

}
