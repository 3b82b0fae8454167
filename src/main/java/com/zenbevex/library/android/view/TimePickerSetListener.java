/*
 * Applies a time chosen in the picker: stores the hour and minute in the shared holders, shows
 * them as zero-padded HH:MM, and forwards the raw values to the outer listener.
 */
package com.zenbevex.library.android.view;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenbevex.library.manager.IntHolder;

class TimePickerSetListener implements TimePickerDialog.OnTimeSetListener {
	final TimePickerClickListener	owner;
	private final IntHolder			hourSource;
	private final IntHolder			minuteSource;
	private final TextView			textView;
	private final TimePickerDialog.OnTimeSetListener	listener;

	TimePickerSetListener(TimePickerClickListener owner, IntHolder hourSource, IntHolder minuteSource, TextView textView,
			TimePickerDialog.OnTimeSetListener listener) {
		this.owner = owner;
		this.hourSource = hourSource;
		this.minuteSource = minuteSource;
		this.textView = textView;
		this.listener = listener;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		hourSource.setValue(hourOfDay);
		minuteSource.setValue(minute);
		// Reads back from the holders just set, so hour 7 and minute 5 become "07:05", and 19:30
		// stays in 24-hour form.
		textView.setText(String.format("%02d:%02d", hourSource.getValue(), minuteSource.getValue()));
		// Called last, so the listener sees the holders and the text already updated.
		listener.onTimeSet(view, hourOfDay, minute);
	}
}
