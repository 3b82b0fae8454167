/*
 * Holds color resource ids for the swatch border and check mark.
 */
package com.zenbevex.library;

public final class ColorResourceIds {
	public static final int swatchBorderColor;
	public static final int swatchCheckColor;

	static {
		swatchBorderColor = 2131099652;
		swatchCheckColor = 2131099654;
	}
}
