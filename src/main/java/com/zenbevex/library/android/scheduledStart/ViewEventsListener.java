/*
 * Opens the upcoming-events dialog: it first reschedules all runs so the dialog lists times from
 * the current settings, then shows a ScheduleDialog for the panel's manager. Any exception is
 * printed and the click is otherwise ignored.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

import com.zenbevex.library.manager.TimerManager;

class ViewEventsListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	ViewEventsListener(final ScheduledStartPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			TimerManager.getInstance().rescheduleRuns();
			new ScheduleDialog(panel.context, "Scheduled starts", "", panel.scheduleManager, null).show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
