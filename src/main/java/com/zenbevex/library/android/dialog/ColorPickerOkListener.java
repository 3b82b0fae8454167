/*
 * Copies the picker's boxed color list into a new int array in list order and hands it to the
 * picker's IndexSelectionCallback. Neutral and negative do nothing.
 */
package com.zenbevex.library.android.dialog;

import com.zenbevex.library.android.util.DialogCallback;

/**
 * Returns the chosen colors to the callback when Ok is pressed
 */
class ColorPickerOkListener implements DialogCallback {

	private final ColorPickerPopup self;

	ColorPickerOkListener(ColorPickerPopup colorPickerPopup) {
		self = colorPickerPopup;
	}

	@Override
	public void onPositive(String arg0) {
		int numberOfColors = self.colors.size();
		int[] colorsNew = new int[numberOfColors];

		for (int k = 0; k < numberOfColors; k++) {
			// The Vector is raw, so each entry is cast back to Integer; a non-Integer entry would
			// throw ClassCastException.
			colorsNew[k] = (Integer) self.colors.get(k);
		}
		self.colorCallback.onSelected(colorsNew);
	}

	@Override
	public void onNeutral() {
	}

	@Override
	public void onNegative() {

	}
}
