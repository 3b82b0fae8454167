/*
 * Abstract base for the timer modes. It keeps a seconds or count value clamped to each subclass's
 * limits, an optional colour and label, alert and reminder settings, a Sequence of child laps and
 * an iteration counter. reset loads the counter from getBaseValue and marks the mode expired; each
 * tick then consumes one iteration until none remain, after which it resets. Subclasses supply the
 * limits, formatting, dial adjustment and copying, and the formatting helpers here turn seconds
 * into clock-style text.
 */
package com.zenbevex.library.manager;

import java.util.Locale;

public abstract class TimerMode implements Cloneable
{
	//	member fields
	protected int value;
	private int colorCode;
	private String customText;
	protected Sequence laps;
	private TimerMusicSettings alertSettings;
	private PathSettings reminderSettings;
	
	protected SettingsBase context;
	
	protected int remaining;	// the number of remaining iterations for this mode
	/**
	 * Set by reset and cleared by a successful tick, so it is true only between a reset and the
	 * next consumed iteration.
	 */
	protected boolean expired;

	@Override
	public Object clone() {
		// Delegates to copy, so the result is whatever the subclass copy returns, including null
		// from LapsMode.
		return copy();
	}

	public TimerMusicSettings getAlertSettings() {
		return alertSettings;
	}

	public PathSettings getReminderSettings() {
		return reminderSettings;
	}

	public TimerMode(SettingsBase context, int value, String customText, TimerMusicSettings alertSettings, PathSettings settings)
	{
		// NOTE: Laps are lazy loaded using the getLaps() method.
		
		this.value = 0;
		this.colorCode = -1;
		this.customText = "";
		
		this.laps = null;
		
		this.alertSettings = null;
		this.reminderSettings = null;
		
		this.context = null;
		
		remaining = 0;
		expired = false;
		
		// setValue calls the subclass's getMinSeconds and getMaxSeconds while the subclass's own
		// fields are still unset, so those overrides must not rely on instance state.
		setValue(value);
		setCustomText(customText);
		this.alertSettings = alertSettings;
		this.reminderSettings = settings;
		
		this.context = context;
	}

	public TimerMode(SettingsBase context, TimerMode timerMode)
	{
		// NOTE: Laps are lazy loaded using the getLaps() method.
		
		this.value = 0;
		this.colorCode = -1;
		this.customText = "";
		
		this.laps = null;
		
		this.context = null;
		
		remaining = 0;
		expired = false;
		
		// Takes the source's start value; for a clock mode this is the seconds encoded in its
		// pattern rather than the live wait.
		setValue(timerMode.getStartValue());
		this.colorCode = timerMode.getColor();
		this.customText = timerMode.getCustomText();
		
		// Both settings objects are copied, so the source must have non-null alert and reminder
		// settings.
		this.alertSettings = timerMode.getAlertSettings().copy();
		this.reminderSettings = timerMode.getReminderSettings().copy();
		
		copyLaps(timerMode);
		
		// Assigned last because setLaps replaces context with the owner of the source laps.
		this.context = context;
	}

	private void copyLaps(TimerMode timerMode) 
	{
		setLaps(timerMode.getLaps());
	}
	
	public void setLaps(Sequence laps) 
	{
		//	ensure the Sequence matches the new context 
		context = laps.getOwner();
		// The new Sequence is built with the source sequence's owner. Its contents are copied only
		// when the source has entries; otherwise it stays empty.
		this.laps = new Sequence(context);
		
		if(laps != null && laps.size() > 0) {
			this.laps.copyFrom(laps);
		}
	}

	public final Sequence getLaps()
	{
		// Creates an empty Sequence on first use; getLapCount does the same, so neither returns
		// null when no laps were set.
		if(laps == null) {
			laps = new Sequence(context);
		}
		return laps;
	}

	public final void clearLaps()
	{
		if(laps != null) {
			laps.clear();
		}
	}
	
	/**
	 * Advance the Timer Mode by counting down.
	 * @return		true if a remaining iteration was consumed, false if the mode was reset.
	 */
	public boolean tick()
	{
		boolean result = false;
		
		// With remaining at 2, two ticks return true and leave 0; the third tick resets from
		// getBaseValue and returns false.
		if(remaining > 0) {
			remaining--;
			expired = false;
			result = true;
		}
		else {
			reset();
		}
		return result;
	}

	/**
	 * Returns the number of remaining iterations for this mode.
	 */
	public final int getRemaining() {
		return remaining;
	}

	public void reset() 
	{
		remaining = this.getBaseValue();
		expired = true;
	}

	/**
	 * Determines whether the mode has expired (has exhausted all remaining values)
	 */
	public boolean isExpired() {
		return expired;
	}
	
	public abstract int getType();
	
	/**
	 * Returns the name of the current timer mode.
	 */
	public abstract String getModeName();
	
	public abstract int getMaxSeconds();

	/**
	 * Returns the minimum number of seconds that can displayed by the mode.
	 */
	public abstract int getMinSeconds();
	
	/**
	 * Returns the string value of the current mode value.
	 */
	public String getValueString() {
		return "" + value;
	}
	
	public int getBaseValue() {
		return value;
	}
	
	public int getValueAt(int timeOffset) {
		return value;
	}
	
	public abstract boolean isLapBased();

	public final int getColor() {
		return colorCode;
	}

	public final String getCustomText()
	{
		return customText;
	}

	public final String getDisplayText()
	{
		return hasCustomText() ? customText : getModeName();
	}
	
	public final void setValue(int value) {
		
		if(value < getMinSeconds()) {
			this.value = getMinSeconds();
		}
		else if(value > getMaxSeconds()) {
			this.value = getMaxSeconds();
		}
		else {
			this.value = value;
		}
	}
	
	public final void setColor(int color) {
		this.colorCode = color;
	}

	public final void setCustomText(String newText)
	{
		customText = newText;
	}
	
	public boolean hasCustomText()
	{
		// An empty label makes getDisplayText fall back to the mode name; customText must be
		// non-null for isEmpty.
		return customText.isEmpty() ? false : true;
	}
	
	public abstract String getDisplayValue();
	
	public abstract String getHelpUrl();
	
	public String toString()
	{
		return "Mode: " + this.getModeName() + " \tValue: " + getDisplayValue() + " \tColor:" + this.colorCode + " TMS: " + alertSettings.toString();
	}
	
	public String formatDuration(int timeInSeconds)
	{
		String result;
		
		// Hours appear only from 3600 s: 3725 gives "1:02:05", while 75 gives "1:15" through
		// formatMinutes.
		if(timeInSeconds >= 3600) {

			int hours = timeInSeconds/3600;
			int remaining = timeInSeconds % 3600;
			int minutes = remaining/60;
			int seconds = remaining % 60;
			
			result = String.format(Locale.ROOT, "%1d:%02d:%02d", hours, minutes, seconds);
		}
		else {
			
			result = formatMinutes(timeInSeconds);
		}
		
		return result;
	}
	
	public String formatMinutes(int timeInSeconds)
	{
		String result;
		
		if(timeInSeconds >= 60) {

			// Produces m:ss with unpadded minutes, so 5 gives "0:05" and 754 gives "12:34".
			result = String.format(Locale.ROOT, "%1d:%02d", timeInSeconds/60, timeInSeconds%60);
		}
		else {
			
			result = String.format(Locale.ROOT, "%1d:%02d", timeInSeconds/60, timeInSeconds%60);
		}
		
		return result;
	}

	public int getLapCount() {
		if(laps == null) {
			laps = new Sequence(context);
		}
		return laps.size();
	}

	public void resetSettings() {
		// Replaces both settings with fresh objects bound to the current context; LapsMode
		// overrides this to reset its laps instead.
		alertSettings = new TimerMusicSettings(context);
		reminderSettings = new PathSettings(context);
	}

    public static String formatTime(int relativeTime, boolean isLapBased) {
        String result;

        if(isLapBased) {
            if(relativeTime >= 3600) {

                int hours = relativeTime/3600;
                int remaining = relativeTime % 3600;
                int minutes = remaining/60;
                int seconds = remaining % 60;

                result = String.format(Locale.ROOT, "%1d:%02d:%02d", hours, minutes, seconds);
            }
            else {
                result = relativeTime >= 60
                        ? String.format(Locale.ROOT, "%1d:%02d", relativeTime / 60, relativeTime % 60)
                        : String.format(Locale.ROOT, "%1d:%02d", relativeTime / 60, relativeTime % 60);
            }
        }
        else {

            // Non-lap values from 600 s show the minutes and only the tens digit of the seconds,
            // so 725 gives "12:0". Below 600 s the form is m:ss, so 125 gives "2:05".
            result = (relativeTime >= 600
                    ? String.format(Locale.ROOT, "%1d:%01d", relativeTime / 60, (relativeTime % 60) / 10)
                    : String.format(Locale.ROOT, "%1d:%02d", relativeTime / 60, relativeTime % 60));
        }

        return result;
    }

	public abstract String formatValue(boolean adjustForRemaining);
	
	public abstract void adjustUp(int revolutionCount);
	
	public abstract void adjustDown(int revolutionCount);
	
	public abstract TimerMode copy();
	
	protected abstract int getStartValue();

	public abstract int getDisplayCount();

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	public abstract String getMaxText();
}
