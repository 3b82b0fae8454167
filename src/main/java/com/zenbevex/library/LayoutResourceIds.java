/*
 * Re-exports R.layout ids under the names that inflation code uses. Each value equals its R.layout
 * field; for example, menuItem is R.layout.menu_item.
 */
package com.zenbevex.library;

/**
 * Layout resource identifiers.
 */
public final class LayoutResourceIds {
	public static final int settingsActivity = R.layout.settings_activity;
	public static final int titleListItem = R.layout.title_list_item;
	public static final int menuItem = R.layout.menu_item;
	public static final int blockItem = R.layout.block_item;
	public static final int colorPickerDialog = R.layout.color_picker_dialog;
	public static final int colorPickerSwatch = R.layout.color_picker_swatch;
	public static final int SCHEDULED_START_SETTINGS = R.layout.scheduled_start_settings;
}
