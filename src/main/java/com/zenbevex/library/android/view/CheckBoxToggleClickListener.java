/*
 * On each click of the watched view, flips a check box and tells the change listener the new state
 * when one was given.
 */
package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckBoxToggleClickListener implements View.OnClickListener {
	private final CheckBox						checkBox;
	private final CompoundButton.OnCheckedChangeListener	changeListener;

	CheckBoxToggleClickListener(CheckBox checkBox, CompoundButton.OnCheckedChangeListener changeListener) {
		this.checkBox = checkBox;
		this.changeListener = changeListener;
	}

	@Override
	public void onClick(View v) {
		// setChecked also fires any OnCheckedChangeListener registered on the box itself, apart
		// from the one held here.
		checkBox.setChecked(!checkBox.isChecked());
		// A null listener is allowed, and the toggle still happens.
		if (changeListener != null)
			changeListener.onCheckedChanged(checkBox, checkBox.isChecked());
	}
}
