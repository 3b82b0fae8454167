/*
 * Adds a white entry to the picker's color list when the add row is clicked, then redraws every
 * row so the new entry appears.
 */
package com.zenbevex.library.android.dialog;

import android.graphics.Color;
import android.view.View;

class ColorAddListener implements View.OnClickListener {
	final ColorPickerPopup colorPickerPopup;

	ColorAddListener(ColorPickerPopup colorPickerPopup) {
		this.colorPickerPopup = colorPickerPopup;
	}

	@Override
	public void onClick(View arg0) {
		colorPickerPopup.colors.add(Color.WHITE);
		colorPickerPopup.rebuildRows();
	}
}
