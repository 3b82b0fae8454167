/*
 * Makes a click on any view flip a check box and then report the new state to a change listener.
 */
package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckBoxClickToggleListener implements View.OnClickListener {
	private final CheckBox						checkBox;
	private final CompoundButton.OnCheckedChangeListener	changeListener;

	CheckBoxClickToggleListener(CheckBox checkBox, CompoundButton.OnCheckedChangeListener changeListener) {
		this.checkBox = checkBox;
		this.changeListener = changeListener;
	}

	@Override
	public void onClick(View v) {
		// Toggling comes first, so the listener receives the state after the flip: a box that was
		// unchecked reports true.
		checkBox.setChecked(!checkBox.isChecked());
		// This call is made unconditionally, so changeListener must not be null.
		changeListener.onCheckedChanged(checkBox, checkBox.isChecked());
	}
}
