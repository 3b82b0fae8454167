/*
 * A rest step: a DurationMode that reports type code 1, the name "Rest" and a bundled help page,
 * and copies itself through its own copy constructor.
 */
package com.zenbevex.library.manager;

public class RestElement extends DurationMode {
	public RestElement(SettingsBase owner, TimerMode element) {
	    super(owner, element);
	}
	
		public RestElement(SettingsBase owner, RestElement element) {
		super(owner, element);
	}
	
		public RestElement(SettingsBase owner, int baseValue,
			String detail, TimerMusicSettings music, PathSettings path) {
	    super(owner,  baseValue, detail, music, path);
	}
	
		public RestElement(SettingsBase owner, String baseValueString,
			String detail, TimerMusicSettings music, PathSettings path) {
	    // Integer.parseInt throws NumberFormatException for text that is not a decimal int, before
	    // the delegated constructor runs.
	    this(owner, Integer.parseInt(baseValueString), detail, music, path);
    }
	
	public TimerMode copy() {
		return new RestElement(context, this);
	}

	public int getType() {
		return 1;
	}

	public String getModeName() {
		return "Rest";
	}
	
    public String getHelpUrl(){
    	return "file:///android_asset/quick_help_rest.htm";
    }
	
}
