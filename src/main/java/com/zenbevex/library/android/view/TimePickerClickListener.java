/*
 * On a click, opens a TimePickerDialog preset from the hour and minute holders.
 * TimePickerSetListener stores the chosen time back into those holders, updates the text view and
 * forwards it, so the next click opens on the last time set.
 */
package com.zenbevex.library.android.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.library.manager.IntHolder;

class TimePickerClickListener implements View.OnClickListener {
	private final Context	context;
	private final IntHolder	hourSource;
	private final IntHolder	minuteSource;
	private final TextView	textView;
	private final TimePickerDialog.OnTimeSetListener	listener;

	TimePickerClickListener(Context context, IntHolder hourSource, IntHolder minuteSource, TextView textView,
			TimePickerDialog.OnTimeSetListener listener) {
		this.context = context;
		this.hourSource = hourSource;
		this.minuteSource = minuteSource;
		this.textView = textView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The false argument asks for a 12-hour picker, while the text view is still written in
		// 24-hour HH:MM form.
		TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerSetListener(this, hourSource, minuteSource, textView,
				listener), hourSource.getValue(), minuteSource.getValue(), false);
		timePickerDialog.show();
	}
}
