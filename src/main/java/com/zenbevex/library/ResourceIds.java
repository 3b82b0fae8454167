/*
 * Gives names to ids from the generated R.drawable class, one constant per drawable. Callers pass
 * them wherever an icon, background or row-style resource id is expected, such as the icon
 * argument of the settings rows.
 */
package com.zenbevex.library;

/**
 * Drawable resource identifiers of icons, row styles and backgrounds.
 */
public final class ResourceIds {
	public static final int rowBackground = R.drawable.row_background;
	public static final int buttonBackground = R.drawable.button_background;
	public static final int emptyIcon = R.drawable.empty_icon;
	public static final int playIcon = R.drawable.play_icon;
	public static final int stopIcon = R.drawable.stop_icon;
	public static final int pauseIcon = R.drawable.pause_icon;
	public static final int rewindIcon = R.drawable.rewind_icon;
	public static final int forwardIcon = R.drawable.forward_icon;
	public static final int stepBack = R.drawable.step_back;
	public static final int stepForward = R.drawable.step_forward;
	/**
	 * The Import row of the settings page shows this icon.
	 */
	public static final int fileIcon = R.drawable.file_icon;
	public static final int folderIcon = R.drawable.folder_icon;
	public static final int colorIcon = R.drawable.color_icon;
	/**
	 * All three Reset rows of the settings page use this icon, so changing it changes all of them.
	 */
	public static final int removeIcon = R.drawable.remove_icon;
	public static final int addIcon = R.drawable.add_icon;
	public static final int purchaseIcon = R.drawable.purchase_icon;
	public static final int initialState = R.drawable.initial_state;
	public static final int settingsIcon = R.drawable.settings_icon;
	/**
	 * Used by the Share row of the settings page and by the Feedback and Report a bug rows of the
	 * feedback page.
	 */
	public static final int feedbackIcon = R.drawable.feedback_icon;
	public static final int whatsNewIcon = R.drawable.whats_new_icon;
	public static final int infoIcon = R.drawable.info_icon;
	/**
	 * Icon of the only row on the help page.
	 */
	public static final int helpIcon = R.drawable.help_icon;
	/**
	 * Icon of the row under the description on the about page.
	 */
	public static final int aboutIcon = R.drawable.about_icon;
	/**
	 * Shared by the Backup and Export rows of the settings page.
	 */
	public static final int saveIcon = R.drawable.save_icon;
	public static final int startIcon = R.drawable.start_icon;
	public static final int editIcon = R.drawable.edit_icon;
	public static final int musicOnIcon = R.drawable.music_on_icon;
	public static final int musicOffIcon = R.drawable.music_off_icon;
	public static final int soundOnIcon = R.drawable.sound_on_icon;
	public static final int soundOffIcon = R.drawable.sound_off_icon;
	public static final int doneIcon = R.drawable.done_icon;
	public static final int skipIcon = R.drawable.skip_icon;
	/**
	 * Shown on the Restore row of the settings page.
	 */
	public static final int resumeIcon = R.drawable.resume_icon;
	/**
	 * The names from here down to unnest have no Icon suffix. They are separate drawables from
	 * musicOnIcon, soundOnIcon and the others, because each one points at its own R.drawable
	 * entry.
	 */
	public static final int musicOn = R.drawable.music_on;
	public static final int musicOff = R.drawable.music_off;
	public static final int beepOn = R.drawable.beep_on;
	public static final int beepOff = R.drawable.beep_off;
	public static final int help = R.drawable.help;
	public static final int add = R.drawable.add;
	public static final int remove = R.drawable.remove;
	public static final int absorb = R.drawable.absorb;
	public static final int unnest = R.drawable.unnest;
	public static final int colorRowStyle = R.drawable.color_row_style;
	public static final int switchRowStyle = R.drawable.switch_row_style;
	/**
	 * The upper-case names point at their own drawables, which are distinct from addIcon,
	 * emptyIcon and removeIcon above.
	 */
	public static final int ICON_ADD = R.drawable.icon_add;
	public static final int ICON_CALENDAR = R.drawable.icon_calendar;
	public static final int ICON_EMPTY = R.drawable.icon_empty;
	public static final int ICON_POWER = R.drawable.icon_power;
	public static final int ICON_REMOVE = R.drawable.icon_remove;
	public static final int ICON_SCHEDULE = R.drawable.icon_schedule;
}
