/*
 * Applies a list choice: shows the chosen text, records its index in the shared IntHolder, and
 * forwards both values to the outer TextCallback.
 */
package com.zenbevex.library.android.view;

import android.widget.TextView;

import com.zenbevex.library.manager.IntHolder;
import com.zenbevex.library.manager.TextCallback;

class ListPickerResultListener implements com.zenbevex.library.manager.TextCallback {
	final ListPickerClickListener	owner;
	private final TextView			textView;
	private final IntHolder	selectedIndex;
	private final TextCallback			delegate;

	ListPickerResultListener(ListPickerClickListener owner, TextView textView, IntHolder selectedIndex, TextCallback delegate) {
		this.owner = owner;
		this.textView = textView;
		this.selectedIndex = selectedIndex;
		this.delegate = delegate;
	}

	@Override
	public void onText(String selectedText, int selectedIndex) {
		textView.setText(selectedText);
		// The int parameter shadows the field, so this. is needed to reach the holder; without it,
		// setValue would be called on an int and would not compile.
		this.selectedIndex.setValue(selectedIndex);
		delegate.onText(selectedText, selectedIndex);
	}
}
