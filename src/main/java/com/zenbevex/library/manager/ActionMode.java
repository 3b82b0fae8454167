/*
 * Concrete duration mode with type 0 and the name "Action"; it takes all its timing, limits and
 * dial behaviour from DurationMode and adds only constructors, copying and its help asset.
 */
package com.zenbevex.library.manager;

public class ActionMode extends DurationMode
{
	public ActionMode(SettingsBase context, TimerMode timerMode) {
		super(context, timerMode);
	}

	public ActionMode(SettingsBase context, ActionMode timerMode) {
		super(context, timerMode);
	}
	
	public ActionMode(SettingsBase context, int seconds, String text, TimerMusicSettings musicSettings, PathSettings pathSettings) {
		super(context, seconds, text, musicSettings, pathSettings);
	}

	/**
	 * The value string goes through Integer.parseInt, so non-numeric text throws
	 * NumberFormatException before any state is set.
	 */
	public ActionMode(SettingsBase context, String value, String customText, TimerMusicSettings musicSettings, PathSettings pathSettings) {
		super(context, Integer.parseInt(value), customText, musicSettings, pathSettings);
	}

	@Override
	public TimerMode copy() {
		return new ActionMode(context, this);
	}


	@Override
	public int getType() 
	{
		return 0;
	}

	@Override
	public String getModeName() {
		return "Action";
	}

	@Override
	public String getHelpUrl() {
		return "file:///android_asset/quick_help_action.htm";
	}


}
