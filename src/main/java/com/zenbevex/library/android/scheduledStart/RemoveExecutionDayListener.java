/*
 * Removes a day from whichever run the panel's selectedSchedule names at click time, then rebuilds
 * the execution days list so the removed day's row disappears.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

import com.zenbevex.library.schedule.DayPlan;

class RemoveExecutionDayListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	private final DayPlan day;
	
	RemoveExecutionDayListener(final ScheduledStartPanel panel, final DayPlan day)
	{
		this.panel = panel;
		this.day = day;
	}
	@Override
	public void onClick(View v) 
	{
		panel.scheduleManager.getRun(panel.selectedSchedule).removeDayPlan(day);
		panel.populateExecutionDays();
	}

}
