package com.zenbevex.library;

/**
 * Drawable resource identifiers of the colour picker.
 */
public final class DrawableResourceIds {
	public static final int colorPickerSwatch = R.drawable.color_picker_swatch;
}
