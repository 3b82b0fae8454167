/*
 * Callback a ColorSwatch invokes on click, passing its color int.
 */
package com.fourmob.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int color);
}
