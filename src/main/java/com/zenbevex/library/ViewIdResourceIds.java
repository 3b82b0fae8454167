package com.zenbevex.library;

/**
 * View identifiers of the colour swatch layout.
 */
public final class ViewIdResourceIds {
	public static final int colorPickerSwatch = R.id.colorPickerSwatch;
	public static final int colorPickerCheckmark = R.id.colorPickerCheckmark;
}
