/*
 * Receives the chosen weekday index from a day's choice row and sets that day to Weekday.fromIndex
 * of it; the text argument is not used.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.manager.TextCallback;
import com.zenbevex.library.schedule.DayPlan;
import com.zenbevex.library.schedule.Weekday;

class ExecutionDayTypeListener implements TextCallback
{
	final ScheduledStartPanel panel;
	private final DayPlan day;
	ExecutionDayTypeListener(final ScheduledStartPanel panel, final DayPlan day)
	{
		this.panel = panel;
		this.day = day;
	}
	@Override
	public void onText(String text,int newValue) 
	{
		this.day.setDay(Weekday.fromIndex(newValue));
	}
}
