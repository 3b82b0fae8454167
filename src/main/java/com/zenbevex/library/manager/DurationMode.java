/*
 * Shared base for modes whose value is a plain number of seconds from 0 to 5999, shown as minutes
 * and seconds. The dial position (revolutionCount) picks the step size. The step becomes coarser
 * once the value reaches ten minutes, and setValue clamps every result to the limits.
 */
package com.zenbevex.library.manager;

public abstract class DurationMode extends TimerMode
{
	public DurationMode(SettingsBase context, TimerMode timerMode) {
		super(context, timerMode);
	}

	public DurationMode(SettingsBase context, DurationMode timerMode) {
		super(context, timerMode);
	}
	
	public DurationMode(SettingsBase context, int seconds, String text, TimerMusicSettings musicSettings, PathSettings pathSettings) {
		super(context, seconds, text, musicSettings, pathSettings);
	}

	@Override
	public int getMaxSeconds() {
		return 5999;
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
		return "9:99";
	}

	@Override
	protected int getStartValue() {
		return getBaseValue();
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
		return formatTime((adjustForRemaining) ? getDisplayCount() : getBaseValue(), false);
	}

	@Override
	public void adjustUp(int revolutionCount) {

		// Steps by band of revolutionCount (below 33, below 66, the rest): 60, 10 and 1 s under
		// 600 s, and 600, 60 and 10 s from 600 s up. For example, 590 with count 10 becomes 650.
		int value = getBaseValue();

		if(value < 600) {

			if(revolutionCount < 33) {
				value += 60;
				setValue(value);
			}
			else if(revolutionCount < 66) {
				value += 10;
				setValue(value);
			}
			else {
				value += 1;
				setValue(value);
			}
		}
		else {
			if(revolutionCount < 33) {
				value += 600;
				setValue(value);
			}
			else if(revolutionCount < 66) {
				value += 60;
				setValue(value);
			}
			else {
				value += 10;
				setValue(value);
			}
		}
	}

	@Override
	public void adjustDown(int revolutionCount) {
		// Uses the same bands and steps as adjustUp; results below 0 are clamped, so 5 minus 60
		// gives 0.
		int value = getBaseValue();

		if(value < 600) {

			if(revolutionCount < 33) {
				value -= 60;
				setValue(value);
			}
			else if(revolutionCount < 66) {
				value -= 10;
				setValue(value);
			}
			else {
				value -= 1;

				setValue(value);
			}
		}
		else {
			if(revolutionCount < 33) {
				value -= 600;
				setValue(value);
			}
			else if(revolutionCount < 66) {
				value -= 60;
				setValue(value);
			}
			else {
				value -= 10;
				setValue(value);
			}
		}
	}
}
