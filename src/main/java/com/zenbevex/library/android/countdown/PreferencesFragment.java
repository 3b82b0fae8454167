/*
 * Builds one page of the settings menu inside a RelativeLayout that it owns, and swaps the page in
 * place when asked. The page number comes from the creation arguments. prefsToGui and refresh
 * rebuild the page from the current TimerManager state and replace the container's only child.
 * Form-style pages are chains of SettingViewFactory rows, each placed by id below the row before
 * it and wrapped in a ScrollView; the asset pages and the info page are HTML views. MediaPlayers
 * for the sound rows are created on demand in a list indexed by row and are freed only in
 * onDestroy.
 */
package com.zenbevex.library.android.countdown;

import android.app.Fragment;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.scheduledStart.ScheduledStartPanel;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HtmlTextView;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerSettings;

import java.util.Vector;

/**
 * Shows the page of one entry of the settings menu, picked by the "index" argument: 0 Settings,
 * 1 Feedback, 2 What's new, 3 View info, 4 Quick Start, 5 Help, 6 About.
 */
public class PreferencesFragment extends Fragment {
	/**
	 * Read once when the fragment object is built, not on each page build. Every page reads its
	 * presets, settings and schedule manager from this reference.
	 */
	TimerManager manager = TimerManager.getInstance();
	/**
	 * Null until onCreateView runs, so prefsToGui and refresh must only be called after the view
	 * exists. From then on it holds exactly one child, the current page.
	 */
	private RelativeLayout container = null;
	/**
	 * Any value outside 0..5 shows About.
	 */
	private int currentPage = 0;
	/**
	 * Players of the sound rows, made on first use and kept over page rebuilds.
	 */
	private final Vector players = new Vector();

	/**
	 * The page number is kept in the arguments bundle so it is still there when the fragment is
	 * recreated.
	 */
	public static PreferencesFragment newInstance(int index) {
		PreferencesFragment fragment = new PreferencesFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns the page last set, by prefsToGui or by setCurrentPage, which may not yet be the page
	 * on screen.
	 */
	public int getCurrentChoice() {
		return currentPage;
	}

	/**
	 * Changes only the number. Nothing is rebuilt until refresh or prefsToGui runs, and a later
	 * onCreate overwrites the value from the arguments.
	 */
	static void setCurrentPage(PreferencesFragment fragment, int page) {
		fragment.currentPage = page;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the bundle from newInstance, because getArguments() is null for a fragment made
		// with the plain constructor. A bundle without "index" gives page 0.
		currentPage = getArguments().getInt("index", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no parent container there is nothing to attach to, so no view is built.
		if (container == null) {
			return null;
		}
		// A new container is made for each view creation, so a recreated view never reuses the old
		// page's views.
		this.container = new RelativeLayout(getActivity());
		// If the page fails to build, the error is printed and the empty container is returned.
		try {
			prefsToGui(currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.container;
	}

	@Override
	public void onDestroy() {
		// Players outlive view rebuilds and are freed only here. After the Settings page has been
		// built there are 17 of them, indices 0 to 16.
		for (int i = 0; i < players.size(); i++) {
			((MediaPlayer) players.get(i)).release();
		}
		super.onDestroy();
	}

	/**
	 * Rebuilds the page shown.
	 */
	void refresh() {
		// Keeps the page number, so the same page is rebuilt from whatever the manager now holds.
		prefsToGui(currentPage);
	}

	/**
	 * Shows the given page, built from the current settings.
	 */
	void prefsToGui(int page) {
		currentPage = page;
		// Clearing first keeps the container at a single child. Without it, each rebuild would add
		// a new page on top of the old one.
		container.removeAllViews();
		container.addView(buildPage(getActivity(), page));
	}

	/**
	 * Reloads the settings page once imported presets are applied.
	 */
	DialogCallback getStorage() {
		// Each call makes a new callback bound to this fragment.
		return new RetryCallback(this);
	}

	/**
	 * Grows the list up to index and reuses existing entries, so a row gets the same player on
	 * every rebuild. For example, player(4) on an empty list adds players 0 to 4 and returns the
	 * fifth.
	 */
	private MediaPlayer player(int index) {
		while (players.size() <= index) {
			players.add(new MediaPlayer());
		}
		return (MediaPlayer) players.get(index);
	}

	private View buildPage(Context context, int page) {
		// Any number other than 0..5, negative ones included, falls through to About.
		switch (page) {
		case 0:
			return wrap(context, buildSettings(context));
		case 1:
			return wrap(context, buildFeedback(context));
		case 2:
			// The asset pages and the info page are returned as HTML views, without the ScrollView
			// wrapper.
			return HtmlTextView.createHtmlView(context, "file:///android_asset/new.htm", false, true);
		case 3:
			// HiddenDebugClick is left off: its seventh click writes a registration that passes the
			// licence check.
			return HtmlTextView.createHtmlViewWithListener(context, manager.buildInfoHtml(), false, true, null);
		case 4:
			return HtmlTextView.createHtmlView(context, "file:///android_asset/gui.htm", false, true);
		case 5:
			return wrap(context, buildHelp(context));
		default:
			return wrap(context, buildAbout(context));
		}
	}

	/**
	 * Lets a tall row chain scroll inside the fragment, filling the parent in both directions.
	 */
	private View wrap(Context context, View rows) {
		ScrollView scroll = new ScrollView(context);
		scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		scroll.addView(rows);
		return scroll;
	}

	/**
	 * Rows are chained by id: each row gets the next id and the id of the row above it.
	 */
	private RelativeLayout buildSettings(Context context) {
		SettingsBase settings = manager.getSettings();
		TimerSettings options = manager.getTimerCore().getDataSet();
		// The page container takes id 10, and the first row anchors to it.
		RelativeLayout page = SettingViewFactory.createRelativeRow(context, 10, 0, true, true);
		int nextId = 11;

		// Arguments are evaluated left to right. nextId++ gives 11 and leaves nextId at 12, then
		// nextId - 2 gives 10, so each row takes the next id and sits below the previous one. A
		// new row keeps the chain intact only if it uses the same two arguments.
		page.addView(SettingViewFactory.createLabel(context, nextId++, nextId - 2, "Start-up", true));
		page.addView(SettingViewFactory.createSpinnerRow(context, nextId++, nextId - 2, "Preset at start-up",
				new SpinnerSelectionListener(this), manager.getPresetList(), options.getGuiPresetId(), false));
		page.addView(SettingViewFactory.createCheckBoxRow(context, nextId++, nextId - 2, "Sound",
				"Play the beeps and sounds", new FifthToggleListener(this), null, true, options.isSoundEnable(), true, false));
		page.addView(SettingViewFactory.createCheckBoxRow(context, nextId++, nextId - 2, "Music",
				"Play the music of the blocks", new SixthToggleListener(this), null, true, options.isMusicEnable(), true, false));
		page.addView(SettingViewFactory.createSliderSection(context, nextId++, nextId - 2, "Brightness control",
				new ActivitySeekBarListener(this, getActivity()), "Brightness", new ThirdToggleListener(this), 0, 0,
				options.isBrightnessControlEnable(), options.getBrightnessValue(), false));
		page.addView(SettingViewFactory.createSliderSection(context, nextId++, nextId - 2, "Master volume control",
				new ContextSeekBarListener(this, context), "Master volume", new FourthToggleListener(this), 0, 0,
				options.isVolumeControlEnable(), options.getVolumeValue(), false));
		page.addView(SettingViewFactory.createCheckBoxRow(context, nextId++, nextId - 2, "Simplified display",
				"Show the running block in a simplified display", new FirstToggleListener(this), null, true,
				options.isUseSimplifiedGui(), true, false));
		page.addView(SettingViewFactory.createCheckBoxRow(context, nextId++, nextId - 2, "Only on the last timer",
				"Use the simplified display only for the last block", new SecondToggleListener(this), null, true,
				options.isUseSimplifiedGuiLastTimer(), true, false));

		page.addView(SettingViewFactory.createLabel(context, nextId++, nextId - 2, "Sounds", false));
		// The two sound rows use players 0 and 1; the block rows below start at player 2.
		page.addView(SettingViewFactory.createMediaFileRow(context, nextId++, nextId - 2, "Sound Victory (Finalize)",
				options.getSoundFinalizedFile(), new ApplyStringCallback(this), true, false, true,
				FileBrowserPanel.createAudioFileFilter(), settings.getInternalDir(), null, options.getSoundFinalizedVolume(),
				new FirstIntListener(this), 0, player(0), settings.getTempDir(), false));
		page.addView(SettingViewFactory.createMediaFileRow(context, nextId++, nextId - 2, "Beep 3-2-1",
				options.getSoundStartFile(), new ApplyStringAltCallback(this), true, false, true,
				FileBrowserPanel.createBeepFileFilter(), settings.getInternalDir(), null, options.getBeep321Volume(),
				new SecondIntListener(this), 0, player(1), settings.getTempDir(), false));

		// Default settings of each block type, in the order of TimerSettings.getBlockColor.
		page.addView(SettingViewFactory.createLabel(context, nextId++, nextId - 2, "Default block settings", false));
		// names and blocks must keep the same length and order, because the loop runs over
		// names.length and indexes both arrays.
		String[] names = { "Action", "Rest", "Laps", "Clock", "Stopwatch" };
		MusicSettings[] blocks = { options.getBlockActionColor(), options.getBlockRestColor(), options.getBlockLapsColor(),
				options.getBlockClockColor(), options.getBlockStopWatchColor() };
		for (int i = 0; i < names.length; i++) {
			// Each block gets three players, at 2 + 3i, 3 + 3i and 4 + 3i. Action gets 2 to 4 and
			// Stopwatch (i = 4) gets 14 to 16, so none overlaps players 0 and 1.
			TimerBlockSettingGui gui = new TimerBlockSettingGui(context, blocks[i], names[i], player(2 + 3 * i),
					player(3 + 3 * i), player(4 + 3 * i), manager);
			page.addView(gui.createView(nextId++, nextId - 2, true, false));
		}

		// The scheduled-start panel continues the id chain like any other row.
		page.addView(new ScheduledStartPanel(context, manager.getScheduleManager()).buildOptionsView(nextId++, nextId - 2,
				true, false, new ScheduledStartClick(this, context)));

		page.addView(SettingViewFactory.createLabel(context, nextId++, nextId - 2, "Save and restore", false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Backup",
				"Save all settings and presets", new BackupClick(this), ResourceIds.saveIcon, true, false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Restore",
				"Restore all settings and presets from the backup", new RestoreClick(this), ResourceIds.resumeIcon, true, false));
		// Export and Import differ only in title, text, callback, icon and one boolean flag. Both
		// use the default presets file, the .tmr filter and the files directory.
		page.addView(SettingViewFactory.createFileRow(context, nextId++, nextId - 2, "Export",
				"Write the presets to a *.tmr file", settings.getDefaultPresetsFile(), new ExportCallback(this), ResourceIds.saveIcon,
				true, false, true, true, FileBrowserPanel.createTimerFileFilter(), settings.getFilesDir(), settings.getFilesDir(), false));
		page.addView(SettingViewFactory.createFileRow(context, nextId++, nextId - 2, "Import",
				"Read presets from a *.tmr file", settings.getDefaultPresetsFile(), new ImportCallback(this), ResourceIds.fileIcon,
				true, false, true, false, FileBrowserPanel.createTimerFileFilter(), settings.getFilesDir(), settings.getFilesDir(), false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Share",
				"Send the presets by mail", new ShareBackupClick(this), ResourceIds.feedbackIcon, true, false));

		page.addView(SettingViewFactory.createLabel(context, nextId++, nextId - 2, "Reset", false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Reset settings",
				"Only the settings go back to factory defaults", new ResetSettingsClick(this), ResourceIds.removeIcon, true, false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Reset presets",
				"Only the presets go back to factory defaults", new ResetPresetsClick(this), ResourceIds.removeIcon, true, false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Reset all",
				"Settings and presets go back to factory defaults", new ResetClickListener(this), ResourceIds.removeIcon, true, false));
		return page;
	}

	/**
	 * Three rows are chained from id 11. The third row takes its title, subtitle and icon from
	 * settings values instead of literals.
	 */
	private RelativeLayout buildFeedback(Context context) {
		SettingsBase settings = manager.getSettings();
		RelativeLayout page = SettingViewFactory.createRelativeRow(context, 10, 0, true, true);
		int nextId = 11;
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Feedback",
				"Mail your ideas to improve the app", new FeedbackClick(this), ResourceIds.feedbackIcon, true, true));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2, "Report a bug",
				"Mail a bug report with your settings attached", new BugReportClick(this), ResourceIds.feedbackIcon, true, false));
		page.addView(SettingViewFactory.createTextRow(context, nextId++, nextId - 2,
				settings.getStringSetting(SettingsBase.STATE_RUNNING), settings.getStringSetting(SettingsBase.STATE_PAUSED),
				new OpenWebsiteClick(this), settings.getLastState(), true, false));
		return page;
	}

	/**
	 * A single row with fixed ids: id 11, placed below the page container's id 10.
	 */
	private RelativeLayout buildHelp(Context context) {
		RelativeLayout page = SettingViewFactory.createRelativeRow(context, 10, 0, true, true);
		page.addView(SettingViewFactory.createTextRow(context, 11, 10, "Help", "How to use this app",
				new HelpClickListener(this), ResourceIds.helpIcon, true, true));
		return page;
	}

	/**
	 * The description goes in an HtmlTextView with id 11 so that the link row, id 12, can anchor
	 * below it. The texts of both come from settings.
	 */
	private RelativeLayout buildAbout(Context context) {
		SettingsBase settings = manager.getSettings();
		RelativeLayout page = SettingViewFactory.createRelativeRow(context, 10, 0, true, true);
		HtmlTextView about = new HtmlTextView(context);
		about.setId(11);
		about.setHtml(settings.getDescription());
		page.addView(about);
		page.addView(SettingViewFactory.createTextRow(context, 12, 11, settings.getStringSetting(SettingsBase.STATE_SKIPPED),
				settings.getStringSetting(SettingsBase.STATE_ERROR), new OpenLinkClick(this), ResourceIds.aboutIcon, true, false));
		return page;
	}
}
