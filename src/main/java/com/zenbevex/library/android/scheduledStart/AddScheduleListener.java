/*
 * Creates a new run in the panel's schedule manager and rebuilds the schedule list, so the new run
 * appears above the trailing Add row.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

class AddScheduleListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	AddScheduleListener(final ScheduledStartPanel panel)
	{
		this.panel = panel;
	}
	@Override
	public void onClick(View arg0)
	{
		panel.scheduleManager.newRun();
		panel.populateSchedules();
	}
}
