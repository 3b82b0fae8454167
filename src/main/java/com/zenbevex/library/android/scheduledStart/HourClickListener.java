/*
 * Removes the hour at a fixed position from a day, then rebuilds that day's row. The rebuild
 * renumbers the remaining hours, so each new listener again matches its row's position.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenbevex.library.schedule.DayPlan;

class HourClickListener implements View.OnClickListener
{
	final ScheduledStartPanel panel;
	private final DayPlan day;
	private final int hour;
	private final RelativeLayout layout;
	
	HourClickListener(final ScheduledStartPanel panel, final DayPlan day, final int hour, final RelativeLayout lin)
	{
		this.panel = panel;
		this.day = day;
		this.hour = hour;
		this.layout = lin;
	}
	@Override
	public void onClick(View arg0) 
	{
		day.removeHour(hour);
		panel.populateExecutionDay(layout, day);
	}
}
