package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Flips the box, shows text2 under a checked box and empty under an unchecked one, then reports
 * the new state. With a null changeListener, only the row changes.
 */
class CheckToggleClickListener implements View.OnClickListener {
	private final CheckBox						checkBox;
	private final TextView						caption;
	private final String						checkedText;
	private final String						uncheckedText;
	private final CompoundButton.OnCheckedChangeListener	changeListener;

	CheckToggleClickListener(CheckBox checkBox, TextView caption, String checkedText, String uncheckedText, CompoundButton.OnCheckedChangeListener changeListener) {
		this.checkBox = checkBox;
		this.caption = caption;
		this.checkedText = checkedText;
		this.uncheckedText = uncheckedText;
		this.changeListener = changeListener;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		caption.setText(checkBox.isChecked() ? checkedText : uncheckedText);
		if (changeListener != null)
			changeListener.onCheckedChanged(checkBox, checkBox.isChecked());
	}
}
