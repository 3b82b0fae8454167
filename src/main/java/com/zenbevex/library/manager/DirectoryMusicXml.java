/*
 * Reads and writes the general music settings as one music element under a given root element.
 * These cover the enable flags, per-block volumes, the file or directory to play, restart rules, a
 * single-file start and stop position and directory shuffle. load changes the TimerMusicSettings
 * given to the constructor in place, and save writes the same layout back from it.
 */
package com.zenbevex.library.manager;

import java.io.File;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for loading + saving directory music info to / from xml data
 *
 */
public class DirectoryMusicXml extends XmlHelper {
	/**
	 * Target of load and source of save; SettingsXml binds this to its general music settings.
	 */
	private TimerMusicSettings musicSettings;

	/**
	 * Create Instance
	 *
	 * @param file          xml file
	 * @param musicSettings field {@link #musicSettings}
	 */
	public DirectoryMusicXml(File file, TimerMusicSettings musicSettings) {
		super(file);
		this.musicSettings = musicSettings;
	}

	/**
	 * Load the data
	 *
	 * @param majorVersion       major xml version
	 * @param minorVersion       minor xml version
	 * @param root               root node
	 */
	public void load(int majorVersion, int minorVersion, Element root) {
		if(majorVersion == 1) {
			// Music data is read from minor 3 on; lower minors print a message and leave the
			// settings untouched.
			if(minorVersion >= 3) {
				try {
					Element path = this.findChild(root, "music");
					// A missing music element is not an error; every setting keeps its current
					// value.
					if(path != null) {
						// All top-level attributes are read into locals first, so enable and
						// overwrite can be passed together to setEnabledAndOverwrite. Each read
						// falls back to the current value.
						boolean enable = this.getBooleanAttribute(path, "enable", this.musicSettings.isMusicEnabled());
						boolean overwriteDefaultPlaylist = this.getBooleanAttribute(path, "overwrite_default", this.musicSettings.isOverwriteDefault());
						int volumeAction = this.getIntAttribute(path, "volume_action", this.musicSettings.getVolumeAction());
						int volumeRest = this.getIntAttribute(path, "volume_rest", this.musicSettings.getVolumeRest());
						int volumeStopwatch = this.getIntAttribute(path, "volume_stopwatch", this.musicSettings.getVolumeStopwatch());
						int volumeClock = this.getIntAttribute(path, "volume_clock", this.musicSettings.getVolumeClock());
						boolean startNewSongOnNewBlock = this.getBooleanAttribute(path, "start_new_song_on_new_block", this.musicSettings.isStartNewSongOnNewBlock());

						this.musicSettings.setEnabledAndOverwrite(enable, overwriteDefaultPlaylist);
						this.musicSettings.setVolumeAction(volumeAction);
						this.musicSettings.setVolumeRest(volumeRest);
						this.musicSettings.setVolumeStopwatch(volumeStopwatch);
						this.musicSettings.setVolumeClock(volumeClock);
						this.musicSettings.setStartNewSongOnNewBlock(startNewSongOnNewBlock);

						// save stores this path through toRelativePath, and here it goes back
						// through resolvePath. The fallback uses getFile(), so a null current file
						// throws a NullPointerException that the catch below reports.
						this.musicSettings.setFile(new File(fileHandle.resolvePath(this.getTextValue(path, "file_or_dir", this.musicSettings.getFile().getAbsolutePath()))));

						// The three child elements are optional and each is checked on its own, so
						// any of them may be missing without affecting the others.
						Element restartOnChange = this.findChild(path, "restart_on_change");
						if(restartOnChange != null) {
							boolean same = this.getBooleanAttribute(restartOnChange, "same", this.musicSettings.isRestartOnSameBlock());
							boolean diff = this.getBooleanAttribute(restartOnChange, "diff", this.musicSettings.isRestartOnDiffBlock());

							this.musicSettings.setRestartOnChange(same, diff);
						}

						Element file = this.findChild(path, "file");
						if(file != null) {
							boolean repeat = this.getBooleanAttribute(file, "repeat", this.musicSettings.isFileRepeat());
							// Unlike the other reads, start and stop positions fall back to 0
							// rather than to the current value.
							int startPosition = this.getIntValue(file, "start_position", 0);
							int stopPosition = this.getIntValue(file, "stop_position", 0);

							this.musicSettings.setFileSettings(repeat, startPosition, stopPosition);
						}

						Element directory = this.findChild(path, "directory");
						if(directory != null) {
							boolean shuffle = this.getBooleanAttribute(directory, "shuffle", this.musicSettings.isDirShuffle());

							this.musicSettings.setDirShuffle(shuffle);
						}
					}
				} catch(NullPointerException npe) {
					// Any NullPointerException ends the rest of the load; values already set stay
					// in place.
					System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
					npe.printStackTrace();
				}
			} else {
				System.out.println("Old XML file detected (= " + majorVersion + "." + minorVersion + " ) => loading defaults");
			}
		} else {
			System.out.println("Unkown Major Version detected (= " + majorVersion + "." + minorVersion + " )");
		}
	}

	/**
	 * Save Data
	 *
	 * @param doc     document
	 * @param root    root node
	 */
	public void save(Document doc, Element root) {
		// The path goes through fileHandle.toRelativePath, matching resolvePath in load().
		final Element e_file = this.createTextElement(doc, "file_or_dir", fileHandle.toRelativePath(this.musicSettings.getFile().getAbsolutePath()));

		// save always writes all three optional children, so data written here reaches every
		// branch in load.
		final Element e_restartOnChange = doc.createElement("restart_on_change");
		e_restartOnChange.setAttribute("same", this.musicSettings.isRestartOnSameBlock() + "");
		e_restartOnChange.setAttribute("diff", this.musicSettings.isRestartOnDiffBlock() + "");

		final Element e_file2 = doc.createElement("file");
		e_file2.setAttribute("repeat", this.musicSettings.isFileRepeat() + "");
		e_file2.appendChild(this.createTextElement(doc, "start_position", this.musicSettings.getStartPosition()+""));
		e_file2.appendChild(this.createTextElement(doc, "stop_position", this.musicSettings.getStopPosition()+""));

		final Element e_directory = doc.createElement("directory");
		e_directory.setAttribute("shuffle", this.musicSettings.isDirShuffle()+"");

		final Element e_music = doc.createElement("music");
		e_music.setAttribute("enable", this.musicSettings.isMusicEnabled() + "");
		e_music.setAttribute("overwrite_default", this.musicSettings.isOverwriteDefault()+"");
		e_music.setAttribute("volume_action", this.musicSettings.getVolumeAction() + "");
		e_music.setAttribute("volume_rest", this.musicSettings.getVolumeRest()+"");
		e_music.setAttribute("volume_stopwatch", this.musicSettings.getVolumeStopwatch()+"");
		e_music.setAttribute("volume_clock", this.musicSettings.getVolumeClock()+"");
		e_music.setAttribute("start_new_song_on_new_block", this.musicSettings.isStartNewSongOnNewBlock() + "");

		// Children go into music in the order file_or_dir, restart_on_change, file, directory.
		e_music.appendChild(e_file);
		e_music.appendChild(e_restartOnChange);
		e_music.appendChild(e_file2);
		e_music.appendChild(e_directory);

		root.appendChild(e_music);
	}

}
