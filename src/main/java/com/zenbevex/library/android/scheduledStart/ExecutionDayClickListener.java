/*
 * Handles a day's Add hour row by adding an hour of DayPlan.defaultSeconds to that day. It then
 * rebuilds only that day's row layout, so the new hour row and its listeners appear.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenbevex.library.schedule.DayPlan;

class ExecutionDayClickListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	private final DayPlan day;
	private final RelativeLayout layout;
	
	ExecutionDayClickListener(final ScheduledStartPanel panel, final DayPlan day, final RelativeLayout lin)
	{
		this.panel = panel;
		this.day = day;
		this.layout = lin;
	}
	@Override
	public void onClick(View arg0) 
	{
		day.addHour(DayPlan.defaultSeconds);
		panel.populateExecutionDay(layout, day);
	}

}
