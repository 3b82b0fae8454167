/*
 * Stores the chosen entry index of the weeks choice as the week count of the run at a fixed index,
 * so picking entry 0, Disabled, stores 0.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.manager.TextCallback;

class IndexedIntListener implements TextCallback
{
	final ScheduledStartPanel panel;
	private final int index;
	
	IndexedIntListener(final ScheduledStartPanel panel, final int index)
	{
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void onText(String text, int newValue)
	{
		this.panel.scheduleManager.getRun(index).setWeeks(newValue);
	}
}
