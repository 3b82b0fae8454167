/*
 * Handles the add-day button by appending an empty DayPlan to the schedule captured when the days
 * view was built. It then has the panel rebuild every day row, so the new day appears with its own
 * listeners.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

import com.zenbevex.library.schedule.DayPlan;
import com.zenbevex.library.schedule.Schedule;

class AddExecutionDayListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	private final Schedule schedule;
	AddExecutionDayListener(final ScheduledStartPanel panel, final Schedule schedule)
	{
		this.panel = panel;
		this.schedule = schedule;
	}
	@Override
	public void onClick(View v) 
	{
		schedule.addDayPlan(new DayPlan());
		panel.populateExecutionDays();
	}
}
