/*
 * Writes a picked time into the hour slot at a fixed position of a day, as seconds since midnight,
 * and logs the picked values.
 */
package com.zenbevex.library.android.scheduledStart;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zenbevex.library.schedule.DayPlan;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
	final ScheduledStartPanel panel;
	
	private final DayPlan day;
	private final int hour;
	
	TimeSetListener(final ScheduledStartPanel panel, final DayPlan day, final int hour)
	{
		this.panel = panel;
		this.day = day;
		this.hour = hour;
	}
	@Override
	public void onTimeSet(TimePicker view, int hourofday, int min)
	{
		System.out.println("[ScheduledStartAndroid] getOnTimeSetListener  hourofday = "+hourofday+" min = "+min);
		// For example, 7:30 gives 7*3600 + 30*60 = 27000; the hour field is the slot position, not
		// a clock hour.
		day.setHourAt(hour, (hourofday*3600)+(min*60));
	}

}
