/*
 * A stopwatch step: a DurationMode that reports type code 4, the name "Stopwatch" and a bundled
 * help page, and shows elapsed rather than remaining time.
 */
package com.zenbevex.library.manager;

public class StopwatchElement extends DurationMode{
	public StopwatchElement(SettingsBase owner, TimerMode element) {
	    super(owner, element);
	}
	public StopwatchElement(SettingsBase owner, StopwatchElement element) {
	    super(owner, element);
	}
	
		public StopwatchElement(SettingsBase owner, int baseValue,
			String detail, TimerMusicSettings music, PathSettings path) {
	    super(owner,  baseValue, detail, music, path);
	}
	
		public StopwatchElement(SettingsBase owner, String baseValueString,
			String detail, TimerMusicSettings music, PathSettings path) {
	    // Integer.parseInt throws NumberFormatException for text that is not a decimal int.
	    this(owner, Integer.parseInt(baseValueString), detail, music, path);
    }
	
	public TimerMode copy() {
	    return new StopwatchElement(context, this);
	}

	public int getType() {
	    return 4;
	}

	public String getModeName() {
	    return "Stopwatch";
	}
    
    public String getHelpUrl(){
    	return "file:///android_asset/quick_help_stopwatch.htm";
    }
    
    /**
     * Counts up from zero; with base value 60 and 45 remaining, it shows 15.
     */
    public int getDisplayCount() {
    	return getBaseValue() - getRemaining();
    }
}
