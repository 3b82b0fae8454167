/*
 * Exposes R.string ids under fixed names: the app title, the colour picker's default text and
 * title, and the swatch descriptions for unselected and selected swatches.
 */
package com.zenbevex.library;

/**
 * String resource identifiers.
 */
public final class StringResourceIds {
	public static final int appTitle = R.string.appTitle;
	public static final int colorPickerDefault = R.string.colorPickerDefault;
	public static final int colorPickerTitle = R.string.colorPickerTitle;
	public static final int colorSwatchDescription = R.string.colorSwatchDescription;
	public static final int colorSwatchSelectedDescription = R.string.colorSwatchSelectedDescription;
}
