/*
 * Runs interval-timer presets through one process-wide instance: create builds it once from the
 * app info and settings, then loads the stored presets and schedules, and getInstance hands it out
 * after that. A run ticks a copy of the selected preset Sequence. The HeartBeat drives refresh,
 * which ticks the current mode, moves through the sequence and reports to two listener lists: run
 * listeners get start, stop, reset and end events, and mode listeners get per-tick mode and lap
 * changes. Schedule callbacks select a preset and start it with no user action. The active flag
 * decides how edited presets are reset and saved. Most members are synchronized on the instance,
 * so a tick and a caller's change do not interleave.
 */
package com.zenbevex.library.manager;

import com.zenbevex.library.android.util.TimerController;
import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.core.RegistrationCheck;
import com.zenbevex.library.core.XmlSettingsStore;
import com.zenbevex.library.core.ZipUtils;
import com.zenbevex.library.schedule.OneSchedule;
import com.zenbevex.library.schedule.ScheduleListener;
import com.zenbevex.library.schedule.ScheduleManager;
import com.zenbevex.library.schedule.ScheduleXmlStore;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Singleton that runs the timer presets and notifies its listeners on every refresh cycle
 */
public class TimerManager implements Refreshable, ScheduleListener<OneSchedule>  {

	/**
	 * Set once by createInstance and cleared by release, after which create builds a fresh
	 * manager.
	 */
	private static TimerManager instance = null;
	private ScheduleXmlStore scheduleXml;
	private TimerController androidListener  = null;
	private FileProgressListener statusListener  = null;
	private ScheduleManager scheduleManager;
	/**
	 * License flag; replacePreset and replaceSequence reset edited presets when it is false, and
	 * it is passed to every save.
	 */
	private boolean active = false;
	/**
	 * Read through isReady, which reports false while started is true whatever this holds.
	 */
	private boolean ready = true;
	private SettingsBase settings = null;
	private boolean premium = false;
	private boolean subscribed = false;
	private boolean extraFlag = false;
	/**
	 * Raw Vectors hold the listeners. Run listeners get lifecycle events such as onStart, onStop,
	 * onReset and onFinish. Mode listeners receive the per-tick callbacks from refresh and
	 * notifyNested.
	 */
	private Vector runListeners = new Vector();
	private Vector modeListeners = new Vector();
	private HeartBeat ticker = null;
	private boolean started = false;
	/**
	 * Selected preset; it is never ticked itself, because startRun ticks a copy of it.
	 */
	Sequence presetSequence = null;
	/**
	 * The copy that refresh ticks; it is null until startRun and again after resetRun, which
	 * toggleRun uses to decide whether a resume is possible.
	 */
	Sequence runningSequence = null;
	int lapIndex = 0;
	int lapCount = 0;
	private final AppInfo appInfo;
	private final TimerXmlStore timerCore;


	/**
	 * Filled from timerCore.getEntries() in initialize; replacePreset and replaceSequence edit its
	 * elements by index and then save the whole list.
	 */
	private Vector presetList = null;


	/**
	 * Changed only by setCurrentSequence with a non-negative index; schedule callbacks pass -1 and
	 * keep it.
	 */
	int presetIndex = 0;

	/**
	 * timerCore must be built before loadSettingsFile, which reads its config to check the
	 * registration. The external license file is read only when the ITEM_ACTION setting is true.
	 */
	private TimerManager(AppInfo in, SettingsBase settings){
		if (settings != null) {
			this.settings = settings;
		}
		this.appInfo = in;
		this.timerCore = new TimerXmlStore(in, settings);
		if (settings.getBooleanSetting(SettingsBase.ITEM_ACTION)) {
			loadSettingsFile();
		}
	}
	
	public final synchronized SettingsBase getSettings(){
		return settings;
	}

	public final synchronized boolean isPremium() {
		return premium;
	}
	
	public final synchronized boolean isSubscribed() {
		return subscribed;
	}
	
	public final synchronized FileProgressListener getStatusListener() {
		return statusListener;
	}
	
	public final synchronized void setStatusListener(FileProgressListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * The new listener first gets onLapsUpdated with the current selection, so it starts in step
	 * before any later event.
	 */
	public synchronized void addEventListener(TimerEventListener in) {
		in.onLapsUpdated(presetSequence);
		runListeners.add(in);
	}

	public synchronized void addModeListener(ModeChangeListener ml) {
		modeListeners.add(ml);
	}

	public synchronized void removeEventListener(TimerEventListener in) {
		runListeners.remove(in);
	}

	public synchronized void removeModeListener(ModeChangeListener ml) {
		modeListeners.remove(ml);
	}

	public final synchronized boolean isStarted() {
		return started;
	}


	/**
	 * The instance is assigned before initialize runs, and create is the only caller, so
	 * construction happens under the class lock.
	 */
	private static void createInstance(AppInfo in, SettingsBase settings) {
		if (instance == null) {
			instance = new TimerManager(in, settings);
			instance.initialize();
		}
	}

	/**
	 * The missing-instance case escapes as a plain Exception thrown through sneakyThrow, so
	 * callers get it unchecked and without a declared throws clause.
	 */
	public static TimerManager getInstance() {
		try {
			if (instance == null) {
				throw new Exception("TimerManager not initialized");
			}
			return instance;
		}
		catch (Exception in) {
			throw TimerManager.<RuntimeException>sneakyThrow(in);
		}
	}

	/**
	 * Repeated calls return the first instance and ignore the new arguments until release clears
	 * it.
	 */
	public synchronized static TimerManager create(AppInfo in, SettingsBase settings) {
		if (instance == null) {
			createInstance(in, settings);
		}
		return instance;
	}

	public synchronized static boolean isInitialized(){
		return instance != null;
	}

	/**
	 * Stopping first keeps at most one HeartBeat alive. The new one is built with 1000 and gets
	 * this as listener, so its Refreshable callback is refresh.
	 */
	private synchronized void startTicker(){
		stopTicker();
		ticker = new HeartBeat(1000);
		ticker.addListener(this);
	}

	private synchronized void stopTicker(){
		if (ticker != null) {
			ticker.stop();
			ticker = null;
		}
	}

	@Override
	public synchronized void onRunStart(OneSchedule imu) {
		System.out.println("[TimerManager]    aTimeEvent(PresetRunInfo object)  ");
		startRun();
	}

	@Override
	public void onRunEnd(OneSchedule imu) {
		System.out.println("[TimerManager]    aTimeEventPrepareEvent(PresetRunInfo object)  ");
		try {
			setCurrentSequence(imu.loadPreset(), -1);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters here: configureLayout loads or restores the settings file into timerCore, so
	 * getEntries only returns the stored presets after that call.
	 */
	public void initialize() {
		configureLayout();
		presetSequence = new Sequence(settings);
		setPresetList(timerCore.getEntries());

		// The schedule manager must exist before rescheduleRuns(), which schedules through it.
		scheduleManager = new ScheduleManager(appInfo, settings);
		scheduleXml = new ScheduleXmlStore(appInfo, settings, scheduleManager);
		scheduleXml.loadDefault();
		// Passing this to the schedule manager is what routes onRunStart and onRunEnd back here.
		rescheduleRuns();
		ready = true;
		File defaultPresetsFile = settings.getDefaultPresetsFile();
		// Writes the default backup to the export path when nothing is there yet or the file there
		// is empty. On a fresh install timer.xml is written first, so the backup holds the presets.
		if (!defaultPresetsFile.isFile() || defaultPresetsFile.length() == 0) {
			if (!settings.getSettingsFile().isFile()) {
				saveSettings();
			}
			try {
				backup(settings.getDefaultPresetsFile().getAbsolutePath());
			}
			catch (IOException e) {
				e.printStackTrace();
				System.out.println("[TM] Failed to generate default backup file");
			}
		}
	}
	
	/**
	 * A null path falls back to timer.tmr in the backup directory. The returned string is the path
	 * that was actually written.
	 */
	public String backup(String inputPath) throws IOException {
		String destination = settings.getBackupDir().getAbsolutePath() + File.separator + "timer.tmr";
		if (inputPath == null) {
			inputPath = destination;
		} 
		zipSettings(settings, inputPath);
		return inputPath;
	}

	/**
	 * Only the settings file goes into the archive; the false flag is passed through to
	 * ZipUtils.zipFiles unchanged.
	 */
	public static void zipSettings(SettingsBase settings, String destination) throws IOException {
		Vector inputDirs = new Vector();
		inputDirs.add(settings.getSettingsFile().getAbsolutePath());
		ZipUtils.zipFiles(destination, inputDirs, false);
	}

	public synchronized void rescheduleRuns() {
		scheduleManager.schedule(true, this);
	}

	public synchronized void saveSchedules() {
		scheduleXml.saveDefault(active);
	}

	public final synchronized ScheduleManager getScheduleManager() {
		return scheduleManager;
	}

	/**
	 * Loads the license from the external settings file, if one is configured
	 * @return whether the license is active
	 */
	public synchronized boolean loadSettingsFile(){
		// Without an external directory the current flag is returned unchanged. A valid
		// registration sets active, and this method never clears it.
		boolean found = active;
		File source = settings.getExternalDir();
		if (source != null) {
			RegistrationCheck lc = new RegistrationCheck(timerCore.getConfig());
			new XmlSettingsStore(settings.getFilesDir(), source, lc).load();
			if (lc.isValid()) {
				active = true;
			}
			found = active;
		}
		return found;
	}

	public synchronized void setLicense(boolean lic, boolean pre, boolean year, boolean extra) {
		// Premium, subscribed and the extra flag are only kept while the license is on; turning it
		// off clears all three.
		this.active = lic;
		if (lic) {
			premium = pre;
			subscribed = year;
			extraFlag = extra;
		}
		else {
			premium = false;
			subscribed = false;
			extraFlag = false;
		}
	}

	public synchronized void notifyRunListeners() {
		Enumeration e = runListeners.elements();
		while (e.hasMoreElements()) {
			TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
			// Every run listener is told to pause; no run state changes here.
			timerCounterListener.onPause();
		}
	}

	public synchronized void setAndroidListener(TimerController in) {
		this.androidListener = in;
	}

	private synchronized void configureLayout() {
		// The temp directory becomes the music directory of all four block colour settings before
		// the stored file is loaded.
		TimerSettings params = timerCore.getDataSet();
		params.getBlockActionColor().setMusicDir(settings.getTempDir());
		params.getBlockRestColor().setMusicDir(settings.getTempDir());
		params.getBlockStopWatchColor().setMusicDir(settings.getTempDir());
		params.getBlockClockColor().setMusicDir(settings.getTempDir());
		int rows = 3;
		int cols = 4;
		int p = timerCore.getConfig().getRetries();
		int l = timerCore.getConfig().getMaxRuns();
		float d = timerCore.getConfig().getSpeedFactor();
		// Float division keeps the fraction. For example, retries 720, max runs 1280 and speed
		// factor 2.0 give min(360, 640) = 360, so the grid is 3x2, the stale limit is 6 and the
		// column count is 2.
		float max = Math.min(p / d, l / d);
		// Below 400 the grid is 3x2, from 400 up to 650 it is 4x3, and otherwise 4x4. The 400
		// example gives 4x3, so the stale limit is 12 and the column count is 3.
		if (max < 400) {
			cols = 2;
		}
		else if (max < 650) {
			rows = 4;
			cols = 3;
		}
		else {
			rows = 4;
		}
		timerCore.setStaleLimit(rows * cols);
		timerCore.setColumnCount(cols);
		timerCore.loadOrRestore(settings.getSettingsFile());
	}

	/**
	 * Stops the ticker and releases the singleton instance and its run listeners
	 */
	public synchronized void release() {
		// Only the run listeners are dropped; mode listeners stay registered on this object. The
		// schedule manager is stopped so no further schedule callbacks arrive.
		stopTicker();
		instance = null;
		runListeners.removeAllElements();
		scheduleManager.stop();
	}

	/**
	 * Clears started, so later ticks do nothing, but it neither stops the ticker nor drops the
	 * running copy. Every run listener gets onLapsUpdated with the new selection.
	 */
	public synchronized void setCurrentSequence(Sequence inputSequence, int index){
		if (index >=0) {
			presetIndex = index;
		}
		presetSequence = inputSequence;
		started = false;
		ready = true;
		for (int i = 0; i < runListeners.size(); i++) {
			((TimerEventListener) runListeners.get(i)).onLapsUpdated(inputSequence);
		}
	}

	/**
	 * Starts the currently selected preset, CallBack
	 */
	public synchronized void startRun() {
		if (presetSequence != null) {
			// The copy is reset and ticked, so the selected preset keeps its values for the next
			// start. refresh is synchronized on this, so a tick cannot run between starting the
			// ticker and setting started.
			runningSequence = presetSequence.copy();
			runningSequence.reset();
			startTicker();
			started = true;
			ready = false;
			if(androidListener != null) {
				androidListener.playPreset(timerCore.getDataSet());
			}
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				timerCounterListener.onStart();
			}
		}
		else{
			System.out.println("timerCounterItemList == null" + new Date());
		}
	}

	public synchronized void toggleRun(){
		if (this.started) {
			// Pause path: the running copy is kept with its remaining values, so a later call
			// resumes from the same mode.
			started = false;
			ready = false;
			stopTicker();
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				timerCounterListener.onStop();
			}
		}
		else if (this.runningSequence != null) {
			// Resume happens only if a run was started and not reset since. Otherwise the call does
			// nothing.
			started = true;
			ready = false;
			startTicker();
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				// On resume each run listener gets the mode the run paused in.
				timerCounterListener.onModeSelected(runningSequence.current());
			}
		}
	}

	public synchronized void resetRun() {
		// The run ends here: the ticker stops and the running copy goes, so only a new start runs.
		started = false;
		ready = true;
		stopTicker();
		runningSequence = null;
		// The selection is reset too, so durations read through getRemaining start fresh.
		presetSequence.reset();
		Enumeration e = runListeners.elements();
		while (e.hasMoreElements()) {
			TimerEventListener timerCounterListener = (TimerEventListener)e.nextElement();
			timerCounterListener.onReset();
		}
	}
	
	public synchronized void skipCurrent() {
		// Needs a run started since the last reset, because runningSequence is null otherwise.
		// Zeroing the remaining value lets the next refresh end this mode.
		runningSequence.current().setRemaining(0);
	}

	/**
	 * CallBack for the HeartBeat thread, ticks the current mode of the running sequence,
	 * moves on to the next mode when the current one is done and notifies the listeners.
	 * Only acts while the running flag is true
	 */
	@Override
	public synchronized void refresh() {
		if (started) {
			TimerMode currentMode = runningSequence.current();
			// The next mode is taken before tick and advance, so the mode that follows the current
			// one is the one reset below.
			TimerMode nextMode = runningSequence.nextElement();
			if (currentMode == null) {
				started = false;
			}
			else {
				// Captured before tick, so the expired check below reflects the state at the start
				// of this beat.
				boolean executed = currentMode.isExpired();
				if (!currentMode.tick()) {
					// When the current mode is done and the sequence advanced, the new mode is
					// reset and refresh recurses once, so it gets its first tick in the same beat.
					// If advancing fails, the run ends inside advanceOrStop.
					if (advanceOrStop()) {
						if (nextMode != null) {
							nextMode.reset();
						}
						refresh();
					}
				}
				else {
					if (!currentMode.isLapBased()) {
						// For modes that are not lap based, a zero base value fires onModesChanged
						// on every tick; otherwise it fires only when the mode was already expired
						// before this tick.
						if (currentMode.getBaseValue() == 0) {
							for (ModeChangeListener modeListener :(Vector<ModeChangeListener>) modeListeners) {
								modeListener.onModesChanged(currentMode, nextMode);
							}
						}
						else if (executed) {
							for (ModeChangeListener modeListener :(Vector<ModeChangeListener>) modeListeners) {
								modeListener.onModesChanged(currentMode, nextMode);
							}
						}
					}
					// Every ticking beat also reports the cursor position to each mode listener.
					for (ModeChangeListener modeListener :(Vector<ModeChangeListener>) modeListeners) {
						modeListener.onModesChangedAt(currentMode, nextMode, Integer.valueOf(runningSequence.cursorPosition()));
					}				
				}
			}
			notifyNested(runningSequence.currentSlot());
		}
	}

	/**
	 * Walks down nested lap modes through each currentSlot. Every lap-based level whose index is
	 * found in the running sequence is reported, and the walk stops at the first mode that is not
	 * lap based.
	 */
	private void notifyNested(TimerMode timerMode) {
		if (timerMode.isLapBased()) {
			int globalIndex = runningSequence.indexOf(timerMode);
			if (globalIndex >= 0) {
				for (ModeChangeListener nextListener :(Vector<ModeChangeListener>) modeListeners) {
					nextListener.onLapChanged((LapsMode) timerMode, Integer.valueOf(globalIndex));
				}
			}
			//recursive call
			notifyNested(((LapsMode) timerMode).getLaps().currentSlot());
		}
	}

	/**
	 * Returns false at the end of the sequence. In that case started is cleared and every run
	 * listener gets onTick as the end-of-run signal.
	 */
	private boolean advanceOrStop() {
		boolean success = true;
		if (!runningSequence.moveNext()){
			started = false;
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				timerCounterListener.onTick();
			}
			success = false;
		}
		return success;
	}

	/**
	 * Setter for the list of presets
	 * @param input - list of preset sequences
	 */
	public synchronized void setPresetList(Vector input) {
		this.presetList = input;
	}

	/**
	 * Getter for the list of presets
	 * @return Vector of preset sequences
	 */
	public synchronized Vector getPresetList() {
		return presetList;
	}

	public synchronized void replacePreset(int aIndex, String presetName, Sequence input) {
		// The stored Sequence is refilled in place from a copy of the input, so later edits to the
		// input do not reach the list, and an index outside the list throws from Vector.get.
		Sequence para = (Sequence) presetList.get(aIndex);
		para.clear();
		para.addAll(input.copy());
		para.setName(presetName);
		// Without an active license the edited preset is put back through resetAll before it is
		// saved.
		if (!isActive()) {
			para.resetAll();
		}
		Enumeration e = runListeners.elements();
		while (e.hasMoreElements()) {
			TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
			timerCounterListener.onFinish();
		}
		getTimerCore().saveToFile(presetList, settings.getSettingsFile(), isActive());
	}



	public synchronized int getCurrentCount() {
		int result = 0;
		// While running, this reports previousOffset(0) of the running copy, otherwise its total
		// duration, or the selected preset's before any run.
		if (started) {
			result = runningSequence.previousOffset(0);
		}
		else {
			// With no run yet the selected preset's duration is used.
			result = (runningSequence != null ? runningSequence : presetSequence).totalDuration(0);
		}
		return result;
	}

	public synchronized int getRemaining() {
		// Unlike getCurrentCount, this does not check started; it always asks for
		// totalDuration(0).
		return (runningSequence != null ? runningSequence : presetSequence).totalDuration(0);
	}

	public synchronized TimerXmlStore getTimerCore() {
		return timerCore;
	}


	public synchronized String buildInfoHtml() {	
		// These locals shadow the fields of the same names: the preset list and app info are read
		// fresh from timerCore, not from this object.
		XmlVersionInfo generalInfoXML = timerCore.getVersionInfo();
		ElapsedTimer usageInfoXML = timerCore.getTimerRegistry();
		AppInfo appInfo = timerCore.getConfig();
		Vector presetList = timerCore.getEntries();

		StringBuffer result = new StringBuffer();
		result.append("<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\"></head>");

		result.append("<h1 align=\"center\">" + "Info</h1>");

		result.append("<h2 align=\"center\">Versions</h2>");
		result.append("<p>");

		//Application
		result.append("&#8226; Application <b>V" + appInfo.getAppName() + "</b>  (ID = " + appInfo.getAppCode() + ")<br/>");

		//License
		if (isActive()) {
			// Only one license line is written; premium is checked first, then the extra flag,
			// then subscribed.
			if(isPremium()) {
				result.append("&#8226; PREMIUM<br/>");
			}
			else if (extraFlag) {
				result.append("&#8226; SUBSCRIPTION Monthly<br/>");
			}
			else if (isSubscribed()) {
				result.append("&#8226; SUBSCRIPTION Yearly <br/>");
			}
			else {
				result.append("&#8226; UNLOCKED<br/>");
			}
		}
		else {
			result.append("&#8226; FREE mode<br/>");
		}

		//XML
		result.append("&#8226; XML  V" + generalInfoXML.getMajorVersion()+"."+generalInfoXML.getMinorVersion());

		result.append("</p>");
		result.append("<h2 align=\"center\">Statistics</h2>");
		result.append("<p>");

		result.append("&#8226; Last saved date: " + usageInfoXML.formatTimestamp() + "<br/>");
		result.append("&#8226; Used time:       " + usageInfoXML.formatElapsed(false) + "<br/>");
		result.append("&#8226; Usage counter:   "+ usageInfoXML.getRepeats());

		result.append("</p>");

		result.append("<h2 align=\"center\">Timer Preset</h2>");
		result.append("<p>");
		for (Iterator iterator = presetList.iterator(); iterator.hasNext();) {
			Sequence filler = (Sequence) iterator.next();
			result.append("&#8226; " + filler.title()+"   <br/>");
		}
		result.append("</p>");

		//Add System information
		result.append("<h2 align=\"center\">System info</h2>");
		result.append("<p>");
		

		result.append("&#8226; Manufacture:    "+appInfo.getHost() + "<br/>");
		result.append("&#8226; Model:          "+appInfo.getPath() + "<br/>");
		result.append("&#8226; OS System:      "+appInfo.getOwner() + "<br/>");
		result.append("&#8226; System API:     "+appInfo.getSerial() + "<br/>");
		result.append("&#8226; Screen DPI:     " + appInfo.getThreads() + "<br/>");
		result.append("&#8226; Screen Density: "+appInfo.getSpeedFactor() + "<br/>");
		result.append("&#8226; Screen height : "+appInfo.getMaxRuns() + "<br/>");
		result.append("&#8226; Screen width :  "+appInfo.getRetries());

		result.append("</p>");
		result.append("</body></html>");
		return result.toString();
	}

	
	public synchronized boolean canUseFeatures() {
		// Returns whatever timerCore.save reports for the current license state.
		return timerCore.save(isActive());
	}

	public synchronized boolean checkLicense() {
		boolean result = false;
		// Run listeners get onFinish only when loadDefault reports success, and the result follows
		// that same outcome.
		if (timerCore.loadDefault()) {
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				timerCounterListener.onFinish();
			}
			result = true;
		}
		return result;
	}

	public synchronized boolean verifyAll() {
		// handleExpired runs first, so listeners are notified on expiry even when the result
		// becomes false. The result is true only when the timer core is both expired and has
		// unsaved changes.
		boolean result = handleExpired();
		if (!isDirty()) {
			result = false;
		}
		return result;
	}

	public synchronized boolean isDirty() {
		return timerCore.hasChanges();
	}
	/**
	 * Checks whether the trial period has expired and notifies the run listeners if it has
	 */
	public synchronized boolean handleExpired() {
		boolean result = false;
		if (timerCore.isExpired()) {
			result = true;
			Enumeration e = runListeners.elements();
			while (e.hasMoreElements()) {
				TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
				timerCounterListener.onFinish();
			}
		}
		return result;
	}

	/**
	 * The finalized sound and its volume are pushed through the Android listener with the whole
	 * parameter set. The start sound and the beep volume go to the status listener instead.
	 */
	public synchronized void setSoundFinalized(String soundFinalized) {
		TimerSettings params = getTimerCore().getDataSet();
		params.setSoundFinalized(soundFinalized);
		if (androidListener != null) {
			androidListener.playPreset(params);
		}	
	}
	public synchronized void setSoundStart(String soundStart) {
		TimerSettings params = getTimerCore().getDataSet();
		params.setSoundStart(soundStart);
		if (statusListener != null) {
			// Reports the start sound file together with the beep volume, the same pair
			// setBeep321Volume reports.
			statusListener.onFileProgress(params.getSoundStartFile(), params.getBeep321Volume());
		}
	}
	
	public synchronized void setSoundFinalizedVolume(int soundFinalizedVolume) {
		TimerSettings params = getTimerCore().getDataSet();
		params.setSoundFinalizedVolume(soundFinalizedVolume);
		if (androidListener != null) {
			androidListener.playPreset(params);
		}	
	}
	public synchronized void setBeep321Volume(int vol) {
		TimerSettings params = getTimerCore().getDataSet();
		params.setBeep321Volume(vol);
		if (statusListener != null) {
			statusListener.onFileProgress(params.getSoundStartFile(), params.getBeep321Volume());
		}
	}

	public boolean isActive() {
		return active;
	}

	public synchronized void replaceSequence(int aIndex, Sequence inputOne) {
		Sequence presetItem = (Sequence) presetList.get(aIndex);
		// Unlike replacePreset, the name is not set here; copyFrom gets the input's data into the
		// existing list element.
		presetItem.copyFrom(inputOne);
		if (!isActive()) {
			presetItem.resetAll();
		}
		Enumeration e = runListeners.elements();
		while (e.hasMoreElements()) {
			TimerEventListener timerCounterListener = (TimerEventListener) e.nextElement();
			timerCounterListener.onFinish();
		}
		getTimerCore().saveToFile(presetList, settings.getSettingsFile(), isActive());
	}

	public synchronized void saveSettings() {
		getTimerCore().saveToFile(presetList, settings.getSettingsFile(), isActive());
	}


	public synchronized boolean isReady() {
		// A running timer is never ready; otherwise the stored flag decides.
		return started ? false : ready;
	}

	public int getPresetIndex() {
		return presetIndex;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
