/*
 * On a click, opens a NumberPickerDialog over the given items, starting at the index kept in the
 * shared IntHolder. ListPickerResultListener then shows the chosen text, stores the new index in
 * that holder and forwards it, so the next click reopens at the last choice.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.library.android.dialog.NumberPickerDialog;
import com.zenbevex.library.manager.IntHolder;
import com.zenbevex.library.manager.TextCallback;

class ListPickerClickListener implements View.OnClickListener {
	private final Context	context;
	private final String	title;
	private final String[]	items;
	private final IntHolder	selectedIndex;
	private final TextView	textView;
	private final TextCallback	callback;

	ListPickerClickListener(Context context, String title, String[] items, IntHolder selectedIndex, TextView textView, TextCallback callback) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.textView = textView;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The title is passed twice, and the index is read at click time rather than at
		// construction.
		NumberPickerDialog numberPickerDialog = new NumberPickerDialog(context, title, title, items, selectedIndex.getValue(),
				new ListPickerResultListener(this, textView, selectedIndex, callback));
		numberPickerDialog.show();
	}
}
