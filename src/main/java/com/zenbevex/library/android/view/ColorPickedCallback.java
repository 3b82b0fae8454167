/*
 * Receives the color chosen in the picker dialog, paints it as the text view's background, and
 * reports it with the request code to an IntPairListener.
 */
package com.zenbevex.library.android.view;

import android.widget.TextView;

class ColorPickedCallback implements com.fourmob.colorpicker.OnColorSelectedListener {
	final ColorPickerClickListener	owner;
	private final TextView			view;
	private final IntPairListener	callback;
	private final int				requestCode;

	ColorPickedCallback(ColorPickerClickListener owner, TextView view, IntPairListener callback, int requestCode) {
		this.owner = owner;
		this.view = view;
		this.callback = callback;
		this.requestCode = requestCode;
	}

	@Override
	public void onColorSelected(int color) {
		view.setBackgroundColor(color);
		// value1 is the color and value2 the request code; the background set just above is what
		// the next click reads back as the current color.
		callback.onValuesSelected(color, requestCode);
	}
}
