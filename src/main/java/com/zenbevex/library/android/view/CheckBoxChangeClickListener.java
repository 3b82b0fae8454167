/*
 * Reports a check box's current checked state to an OnCheckedChangeListener on each click of the
 * watched view, leaving the state unchanged.
 */
package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckBoxChangeClickListener implements View.OnClickListener {
	private final CompoundButton.OnCheckedChangeListener	changeListener;
	private final CheckBox									checkBox;

	CheckBoxChangeClickListener(CompoundButton.OnCheckedChangeListener changeListener, CheckBox checkBox) {
		this.changeListener = changeListener;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		// isChecked is read at click time, so the listener sees whatever state the box already
		// has.
		changeListener.onCheckedChanged(checkBox, checkBox.isChecked());
	}
}
