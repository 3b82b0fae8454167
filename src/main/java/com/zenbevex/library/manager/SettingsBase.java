/*
 * Holds application-wide configuration shared by the timer code: item-type and state codes, the
 * files and directories the app works with, descriptive strings, and lookup tables for profiles
 * and for boolean and string settings keyed by int id. The fields are protected and nothing in
 * this class assigns the files, so a subclass fills them in. The getters are synchronized on the
 * instance, and lookups return empty values instead of null for absent keys.
 */
package com.zenbevex.library.manager;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import com.zenbevex.library.android.util.StringTriple;

public abstract class SettingsBase
{

	/**
	 * Item-type codes; the stopwatch code sits at 200, apart from the run starting at 100.
	 */
	public static Integer ITEM_ACTION = 100;
	public static Integer ITEM_REST = 101;
	public static Integer ITEM_LAPS = 102;
	public static Integer ITEM_CLOCK = 103;
	public static Integer ITEM_STOPWATCH = 200;

	/**
	 * State codes are numbered from 100 like the action, rest, laps and clock item codes, so the
	 * two sets overlap in value and must not be mixed.
	 */
	public static Integer STATE_READY = 100;
	public static Integer STATE_RUNNING = 101;
	public static Integer STATE_PAUSED = 102;
	public static Integer STATE_FINISHED = 103;
	public static Integer STATE_RESET = 104;
	public static Integer STATE_SKIPPED = 105;
	public static Integer STATE_ERROR = 106;


	protected Vector presetList = new Vector();

	protected File settingsFile = null;
	protected File presetsBackupFile = null;
	protected File defaultPresetsFile = null;
	protected File backupDir = null;
	protected File internalDir = null;
	protected File filesDir = null;
	protected File tempDir = null;
	protected File externalDir = null;

	protected final Map extras = new HashMap();

	protected String title = null;
	protected String versionName = null;
	protected String supportEmail = "contact@app.example";
	protected String description = "";

	/**
	 * -1 means no state has been recorded, since every state code starts at 100 or above.
	 */
	protected int lastState = -1;

	protected Map profiles = new HashMap();

	@SuppressLint("UseSparseArrays")
	protected Map booleanSettings = new HashMap();

	@SuppressLint("UseSparseArrays")
	protected Map stringSettings = new HashMap();

	public final String appId;

	public final synchronized int getLastState()
	{
		return lastState;
	}

	public final synchronized File getSettingsFile()
	{
		return settingsFile;
	}

	public final synchronized File getPresetsBackupFile()
	{
		return presetsBackupFile;
	}

	public final synchronized File getDefaultPresetsFile()
	{
		return defaultPresetsFile;
	}

	public final synchronized File getBackupDir()
	{
		return backupDir;
	}

	public final synchronized File getInternalDir()
	{
		return internalDir;
	}

	public final synchronized File getTempDir()
	{
		return tempDir;
	}

	public final synchronized File getFilesDir()
	{
		return filesDir;
	}

	public final synchronized File getExternalDir()
	{
		return externalDir;
	}

	public final synchronized String getTitle()
	{
		return title;
	}

	public final synchronized String getVersionName()
	{
		return versionName;
	}

	public final synchronized String getSupportEmail()
	{
		return supportEmail;
	}

	public final synchronized String getDescription()
	{
		return description;
	}


	public final synchronized StringTriple getProfile(String type)
	{
		StringTriple result = (StringTriple) profiles.get(type);
		// An unknown type yields a fresh triple of empty strings, so callers never receive null.
		return result == null ? new StringTriple("", "", "") : result;
	}

	public synchronized void putProfile(String type, StringTriple item)
	{
		this.profiles.put(type, item);
	}

	public final synchronized Boolean getBooleanSetting(int id)
	{
		// The int id is boxed to Integer for the lookup, so entries must be stored with Integer
		// keys; a missing id reads as false.
		Boolean result = (Boolean) booleanSettings.get(id);
		return result == null ? false : result;
	}

	public final synchronized String getStringSetting(int id)
	{
		String result = (String) stringSettings.get(id);
		// A missing id reads as an empty string.
		return result == null ? "" : result;
	}

	public static FilenameFilter createFileFilter()
	{
		return new SettingsFileFilter();
	}

	public Map getExtras()
	{
		// Returns the live map without synchronization, unlike the getters above.
		return extras;
	}

	public SettingsBase(String aId)
	{
		appId = aId;
	}
}
