/*
 * Mirrors a compound button's checked state onto a layout's enabled flag, then passes the change
 * on to another listener.
 */
package com.zenbevex.library.android.view;

import android.widget.CompoundButton;
import android.widget.RelativeLayout;

class LayoutEnableListener implements CompoundButton.OnCheckedChangeListener {
	private final CompoundButton.OnCheckedChangeListener	changeListener;
	private final RelativeLayout							layout;

	LayoutEnableListener(RelativeLayout layout, CompoundButton.OnCheckedChangeListener changeListener) {
		this.layout = layout;
		this.changeListener = changeListener;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// ViewGroup.setEnabled changes only the layout itself, not the views inside it.
		layout.setEnabled(isChecked);
		changeListener.onCheckedChanged(buttonView, isChecked);
	}
}
