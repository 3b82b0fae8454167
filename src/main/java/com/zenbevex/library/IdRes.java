/*
 * Re-exports ids from the generated R.id class under the names used in code, so views are looked
 * up through these constants; each value equals its R.id field.
 */
package com.zenbevex.library;

/**
 * View identifiers that layouts declare and the code looks up.
 */
public final class IdRes {
	public static final int details = R.id.details;
	public static final int DETAILS_CONTAINER = R.id.DETAILS_CONTAINER;
	public static final int title = R.id.title;
	public static final int subtitle = R.id.subtitle;
	public static final int icon = R.id.icon;
	public static final int blockLabel = R.id.blockLabel;
	public static final int blockIcon = R.id.blockIcon;
	public static final int colorPickerPalette = R.id.colorPickerPalette;
}
