/*
 * Removes the color at the reported position and redraws the rows, keeping at least one color:
 * with a single entry the click does nothing.
 */
package com.zenbevex.library.android.dialog;

import com.zenbevex.library.android.view.IntPairListener;

class ColorRemoveCallback implements IntPairListener {
	final ColorPickerPopup self;

	ColorRemoveCallback(ColorPickerPopup colorPickerPopup) {
		self = colorPickerPopup;
	}

	@Override
	public void onValuesSelected(int value, int position) {
		if (self.colors.size() > 1) {
			self.colors.remove(position);
			self.rebuildRows();
		}
	}

}
