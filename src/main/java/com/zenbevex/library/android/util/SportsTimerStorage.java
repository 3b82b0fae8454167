/*
 * Configures storage locations and default settings for one app. The constructor points
 * internalDir at app files, backupDir at the cache and tempDir at a Music folder on external
 * storage, and creates each one if it is missing. It then fixes the paths of the settings, presets
 * backup and default presets files. Next it fills the string and boolean settings tables and
 * copies the bundled sounds. Last, it lists the presets. internalDir has to be assigned before the
 * inherited copyAssets and refreshPresets run at the end.
 */
package com.zenbevex.library.android.util;

import android.content.Context;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.core.FileUtils;

import java.io.File;
import java.io.IOException;

public class SportsTimerStorage extends SoundAssetManager {

	public SportsTimerStorage(Context context) {
		super(context, "Sports Timer");
		internalDir = context.getFilesDir();

		backupDir = context.getCacheDir();
		tempDir = new File(filesDir, "Music");

		if (tempDir.isDirectory() == false) {
			// mkdir creates only the last path level, and its boolean result is not checked.
			tempDir.mkdir();
		}

		if (internalDir.isDirectory() == false) {
			internalDir.mkdir();
		}

		if (backupDir.isDirectory() == false) {
			backupDir.mkdir();
		}

		settingsFile = new File(internalDir, "timer.xml");
		presetsBackupFile = new File(internalDir, "presets.bak");
		defaultPresetsFile = new File(filesDir, "timer_presets.tmr");

		// copy presets from the old location
		File oldData = new File(filesDir, "Sports_Timer/");
		File oldDataPresets = new File(oldData, "timer.xml");
		// The old timer.xml is copied only when no current settings file exists, so an existing
		// file is never overwritten; a copy failure is printed and construction continues.
		if (settingsFile.exists() == false && oldDataPresets.exists()) {
			try {
				FileUtils.copyFile(oldDataPresets, settingsFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		externalDir = new File(oldData, "timer");

		versionName = "https://play.google.com/store/apps/details?id=com.zenbevex.unlocker";
		title = "https://play.google.com/store/apps/details?id=com.zenbevex.tmr";

		stringSettings.put(STATE_READY,
				"https://play.google.com/store/apps/details?id=com.zenbevex.workout");
		stringSettings.put(STATE_RUNNING, "Rate \"Sports Timer\"");
		stringSettings.put(STATE_PAUSED,
				"Give other user feedback about this program.  Your voice is highly appreciated.");
		stringSettings.put(STATE_FINISHED, "Purchase \"Sports Timer Unlocker\"");
		stringSettings
				.put(STATE_RESET,
						"Keep all settings and preset when closing the application.  Buy it and run it at least 1 time to remove the limitiations. By purchasing, you are supporting future development.  Thanks & Enjoy the app!");
		// The premium item of the store: SKU, fallback price and the row's description.
		putProfile("SKU_PREM", new StringTriple("premium", "1.99",
				"Keep all settings, sounds, music and colours of the presets."));
		stringSettings.put(STATE_SKIPPED,
				"Download \"Workout Timer\"");
		stringSettings
				.put(STATE_ERROR,
						"\"Workout Timer\" is optimized for personal use, while \"Sports Timer\" is optimized for public viewing.");

		// Three item types start enabled by default.
		booleanSettings.put(ITEM_ACTION, true);
		booleanSettings.put(ITEM_STOPWATCH, true);
		booleanSettings.put(ITEM_REST, true);

		lastState = ResourceIds.initialState;

		description = "<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\"></head>"
				+ "<h3 align=\"center\">The free version of \"Sports timer\" has these limitations:</h3>"
				+ "<p>&#8226; All Presets are stored without the sound, music and color info<br/>&#8226; Changes in the general settings are not stored when closing the app</p>"
				+ "<p>All functionallity of version 1.x is and stays free to use</p>"
				+ "<p>If you've already purchased the unlocker, make sure you download it and run it again.</p>";

		// Assets are copied before refreshPresets, so the listing sees internalDir after copying.
		copyAssets();
		refreshPresets();
	}
}
