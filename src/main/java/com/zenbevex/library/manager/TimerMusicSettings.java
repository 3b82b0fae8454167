/*
 * Holds the music settings of a timer: one file or directory that must lie under the app files
 * directory or one of the extra directories, enable and overwrite flags, restart rules for block
 * changes, file repeat and positions, and four per-block volumes with a floor of 5. copy, clone
 * and copyFrom move every value through the setters, so the path check and the volume floor also
 * apply to copies. setFile resets the stop position, so the copy methods set the file before the
 * file settings.
 */
package com.zenbevex.library.manager;

import java.io.File;
import java.util.Map;

@Deprecated
public class TimerMusicSettings implements Cloneable {
	private final SettingsBase settings;
	private File file = null;
	private boolean musicEnabled = true;
	private boolean overwriteDefault = false;
	private boolean restartOnSameBlock = true;
	private boolean restartOnDiffBlock = true;
	private int volumeAction = 90;
	private int volumeRest = 40;
	private int volumeClock = 90;
	private int volumeStopwatch = 90;
	private boolean dirShuffle = false;
	private int startPosition = 0;
	private int stopPosition = 0;
	private boolean fileRepeat = true;	
	private boolean startNewSongOnNewBlock = true;

	@Override
	public Object clone(){
		return copy();
	}

	public TimerMusicSettings(SettingsBase settings) {
		// resetDefaults needs settings for the temp directory, so the field is assigned first.
		this.settings = settings;
		resetDefaults();
	}
	
	/**
	 * This form skips resetDefaults and relies on the field initializers. If the given file is
	 * rejected by setFile, file stays null.
	 */
	public TimerMusicSettings(SettingsBase settings, File musicFile, boolean musicEnable, boolean overwriteDefault) {
		this.settings = settings;
		setFile(musicFile);
		this.musicEnabled = musicEnable;
		this.overwriteDefault = overwriteDefault;
	}

	/**
	 * Only the file, the two flags, the volumes and the new-song flag are reset. Shuffle,
	 * positions, repeat and the restart flags keep their values.
	 */
	public void resetDefaults() {
		setFile(settings.getTempDir());
		musicEnabled = true;
		overwriteDefault = false;
		volumeAction = 90;
		volumeRest = 40;
		volumeClock = 90;
		volumeStopwatch = 90;
		startNewSongOnNewBlock = true;
	}

	public void copyFrom(TimerMusicSettings input){
		setEnabledAndOverwrite(input.isMusicEnabled(),input.isOverwriteDefault());
		// setFile runs before setFileSettings on purpose: an accepted file zeroes the stop
		// position, and the later call puts back the input's value.
		setFile(input.getFile());
		setDirShuffle(input.isDirShuffle());
		setFileSettings(input.isFileRepeat(), input.getStartPosition(), input.getStopPosition());
		setRestartOnChange(input.isRestartOnSameBlock(), input.isRestartOnDiffBlock());
		setVolumeAction(input.getVolumeAction());
		setVolumeRest(input.getVolumeRest());
		setVolumeStopwatch(input.getVolumeStopwatch());
		setVolumeClock(input.getVolumeClock());
		setDirShuffle(input.isDirShuffle());
		setStartNewSongOnNewBlock(input.isStartNewSongOnNewBlock());
	}

	public TimerMusicSettings copy(){
		// The constructor already sets the temp directory. If file holds that same path, setFile
		// ignores it as unchanged, so the result still ends up with the same path.
		TimerMusicSettings result = new TimerMusicSettings(settings);
		result.setEnabledAndOverwrite(musicEnabled, overwriteDefault);
		result.setDirShuffle(dirShuffle);
		result.setFile(file);
		result.setFileSettings(fileRepeat, startPosition, stopPosition);
		result.setRestartOnChange(restartOnSameBlock, restartOnDiffBlock);
		result.setVolumeAction(volumeAction);
		result.setDirShuffle(dirShuffle);
		result.setVolumeRest(volumeRest);
		result.setVolumeStopwatch(volumeStopwatch);
		result.setVolumeClock(volumeClock);
		result.setStartNewSongOnNewBlock(startNewSongOnNewBlock);
		return result;
	}

	public void setMusicEnabled(boolean musicEnabled) {
		this.musicEnabled = musicEnabled;
	}

	public void setEnabledAndOverwrite(boolean musicEnabled, boolean overwriteDefault) {
		this.musicEnabled = musicEnabled;
		this.overwriteDefault = overwriteDefault;
	}

	public void setOverwriteDefault(boolean overwriteDefault) {
		this.overwriteDefault = overwriteDefault;
	}

	/**
	 * Accepts a file only when its trimmed absolute path begins with the files directory or with
	 * any extras directory and differs from the current path. Other calls are silent no-ops. For
	 * example, with files directory /a/files, /a/files/music/x.mp3 is accepted and the stop
	 * position becomes 0; setting the same path again changes nothing and keeps the stop position.
	 */
	public void setFile(File newFile) {
		boolean ok = false;
		if (newFile != null) {
			String testFile = newFile.getAbsolutePath().trim();
			if (testFile == null) {
				return;
			}
			else {
				boolean looking = false;
				// Extras values are cast to File; each entry is checked, and a single prefix match
				// is enough.
				java.util.Iterator iter = settings.getExtras().entrySet().iterator();
				while (iter.hasNext()){
					Map.Entry entry = (Map.Entry) iter.next();
					File test = (File) entry.getValue();
					if (testFile.startsWith(test.getAbsolutePath())) {
						looking = true;
					}
				}
				if ((testFile.startsWith(settings.getFilesDir().getAbsolutePath()) || looking)) {
					// With no current file, an empty string is compared, so any path that passes
					// the prefix test counts as a change.
					String lastFile = file != null ? file.getAbsolutePath().trim() : "";
					if (!testFile.equals(lastFile)) {
						ok = true;
					}
				}
			}
		}
		if (ok) {
			file = newFile;
			setStopPosition(0);
		}
	}

	public void setRestartOnChange(boolean sameBlock, boolean differentBlock) {
		restartOnSameBlock = sameBlock;
		restartOnDiffBlock = differentBlock;
	}

	public void setDirShuffle(boolean shuffle) {
		dirShuffle = shuffle;
	}

	/**
	 * Sets the repeat flag and the start and stop positions used when playing a single file
	 */
	public void setFileSettings(boolean aRepeat, int aStart, int aStop) {
		startPosition = aStart;
		stopPosition = aStop;
		fileRepeat = aRepeat;
	}

	public void setStartPosition(int aStart) {
		startPosition = aStart;
	}

	public void setStopPosition(int aStop) {
		stopPosition = aStop;
	}

	public void setStartNewSongOnNewBlock(boolean startNewSongOnNewBlock) {
		this.startNewSongOnNewBlock = startNewSongOnNewBlock;
	}

	public File getFile() {
		return file;
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	public boolean isOverwriteDefault() {
		return overwriteDefault;
	}

	public boolean isRestartOnSameBlock() {
		return restartOnSameBlock;
	}

	public boolean isRestartOnDiffBlock() {
		return restartOnDiffBlock;
	}

	public boolean isDirShuffle() {
		return dirShuffle;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public int getStopPosition() {
		return stopPosition;
	}

	public boolean isFileRepeat() {
		return fileRepeat;
	}

	public boolean isStartNewSongOnNewBlock() {
		return startNewSongOnNewBlock;
	}

	public void printSettings() {
		System.out.println("-------------------------------------");
		System.out.println("---     Timer Music Settings      ---");
		System.out.println("-------------------------------------");
		System.out.println("  fileOrDir                   = " +file.getAbsolutePath());
		System.out.println("  musicEnable                 = " +musicEnabled);
		System.out.println("  overwriteDefault            = " +overwriteDefault);
		System.out.println("  restartOnSameBlockChange    = " +restartOnSameBlock);
		System.out.println("  restartOnDiffBlockChange    = " +restartOnDiffBlock);
		System.out.println("  dirSettingShuffle           = " +dirShuffle);
		System.out.println("  fileSettingStartPosition    = " +startPosition);
		System.out.println("  fileSettingStopPosition     = " +stopPosition);
		System.out.println("  fileSettingRepeat           = " +fileRepeat);
		System.out.println("  volumeInProcentAction       = "+volumeAction +"%");
		System.out.println("  volumeInProcentRest         = "+volumeRest +"%");
		System.out.println("  volumeInProcentStopwatch    = "+volumeStopwatch +"%" );
		System.out.println("  volumeInProcentClock        = "+ volumeClock +"%");
		System.out.println("  startNewSongOnNewBlock      = " +startNewSongOnNewBlock);
	}

	@Override
	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append(file.getAbsolutePath() + " " + musicEnabled + " " + overwriteDefault + " ");
		return result.toString();
	}

	public void setVolumeAction(int volumeAction) {
		// Values below 5 become 5 and there is no upper bound: -3 is stored as 5, 150 as 150. The
		// other three volume setters follow the same rule.
		if (volumeAction <5) {
			this.volumeAction = 5;
		}
		else {
			this.volumeAction = volumeAction;
		}		
	}

	public void setVolumeRest(int volumeRest) {
		if (volumeRest <5) {
			this.volumeRest = 5;
		}
		else {
			this.volumeRest = volumeRest;
		}
	}

	public void setVolumeStopwatch(int volumeStopwatch) {
		if (volumeStopwatch <5) {
			this.volumeStopwatch = 5;
		}
		else {
			this.volumeStopwatch = volumeStopwatch;
		}
	}

	public void setVolumeClock(int volumeClock) {
		if (volumeClock <5) {
			this.volumeClock = 5;
		}
		else {
			this.volumeClock = volumeClock;
		}
	}


	public int getVolumeAction() {
		return volumeAction;
	}

	public int getVolumeRest() {
		return volumeRest;
	}

	public int getVolumeStopwatch() {
		return volumeStopwatch;
	}

	public int getVolumeClock() {
		return volumeClock;
	}
}
