/*
 * Stores a picked date, as epoch milliseconds, on the run at a fixed list index.
 */
package com.zenbevex.library.android.scheduledStart;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ScheduledStartPanel panel;
	private final int index;
	DateSetListener(final ScheduledStartPanel panel, final int index)
	{
		this.panel = panel;
		this.index = index;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int mon, int day)
	{
		// Calendar.set with year, month and day keeps the current time of day, so picking 5 March
		// at 14:20 stores 5 March 14:20; the DatePicker month is zero-based, like Calendar's.
		Calendar now = Calendar.getInstance();
		now.set(year, mon, day);
		panel.scheduleManager.getRun(index).setDate(now.getTime().getTime());
	}

}
