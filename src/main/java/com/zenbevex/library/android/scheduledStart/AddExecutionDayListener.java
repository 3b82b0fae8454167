package com.zenbevex.library.android.scheduledStart;

import android.view.View;

import com.zenbevex.library.schedule.DayPlan;
import com.zenbevex.library.schedule.Schedule;

/**
 * Adds a new day plan to the given schedule.
 */
class AddExecutionDayListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	private final Schedule day;
	AddExecutionDayListener(final ScheduledStartPanel panel, final Schedule day)
	{
		this.panel = panel;
		this.day = day;
	}
	@Override
	public void onClick(View v) 
	{
		day.addDayPlan(new DayPlan());
		// The rows are rebuilt so the new day and its listeners appear.
		panel.populateExecutionDays();
	}
}
