/*
 * Applies a date chosen in the picker: it shows the date in the text view, stores it in the shared
 * Calendar and passes the raw values on to the outer listener.
 */
package com.zenbevex.library.android.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

class DatePickerSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerClickListener	owner;
	private final TextView			textView;
	private final Calendar			calendar;
	private final DatePickerDialog.OnDateSetListener	listener;

	DatePickerSetListener(DatePickerClickListener owner, TextView textView, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
		this.owner = owner;
		this.textView = textView;
		this.calendar = calendar;
		this.listener = listener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Starts from the current moment, so the stored value keeps the present time of day and
		// takes only the year, month and day from the picker.
		Calendar selectedCalendar = Calendar.getInstance();
		selectedCalendar.set(year, monthOfYear, dayOfMonth);
		// Uses the default locale's long date style, so the month is written out in words.
		textView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(selectedCalendar.getTime()));
		// Copies the instant into the caller's Calendar instead of replacing the reference, so the
		// click listener holding the same object sees the new date.
		calendar.setTime(selectedCalendar.getTime());
		listener.onDateSet(view, year, monthOfYear, dayOfMonth);
	}
}
