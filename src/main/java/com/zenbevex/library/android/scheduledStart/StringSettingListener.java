/*
 * Dialog callback for the schedule name row. On a positive answer it sets the name of the run at a
 * fixed index to the entered text; neutral and negative answers change nothing.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.android.util.DialogCallback;

class StringSettingListener implements DialogCallback
{
	final ScheduledStartPanel panel;
	private final int index;
	StringSettingListener(final ScheduledStartPanel panel, final int index)
	{
		this.panel = panel;
		this.index = index;
	}
	@Override
	public void onPositive(String text)
	{
		this.panel.scheduleManager.getRun(index).setName(text);
	}
	@Override
	public void onNeutral()
	{
	}
	@Override
	public void onNegative()
	{
	}

}
