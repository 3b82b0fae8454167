/*
 * On a click, opens a DatePickerDialog preset to the date held in the shared Calendar.
 * DatePickerSetListener updates the text view, writes the chosen date back into that same Calendar
 * and forwards it, so the next click opens on the last date chosen.
 */
package com.zenbevex.library.android.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
	private final Calendar	calendar;
	private final Context	context;
	private final TextView	textView;
	private final DatePickerDialog.OnDateSetListener	listener;

	DatePickerClickListener(Calendar calendar, Context context, TextView textView, DatePickerDialog.OnDateSetListener listener) {
		this.calendar = calendar;
		this.context = context;
		this.textView = textView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, with January as 0, which is the convention
		// DatePickerDialog expects, so no adjustment is needed.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerSetListener(this, this.textView,
				calendar, listener), year, month, day);
		datePickerDialog.show();
	}
}
