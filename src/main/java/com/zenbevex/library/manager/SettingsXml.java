/*
 * Reads and writes the settings element: brightness, volume, simplified GUI, the global music
 * switch, sound files and the GUI preset, plus per-block data through BlockSettingsXml. load
 * handles two layouts. 1.3 data keeps general music and the finalized sound in older elements and
 * then copies the general music onto four blocks. From 1.4 on, music_general and sound/finalized
 * are read and music is left to the block loader. save writes only the later layout. Every read
 * passes the current value as fallback.
 */
package com.zenbevex.library.manager;

import java.io.File;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for loading + saving settings to / from xml data
 *
 */
public class SettingsXml extends XmlHelper {
	/**
	 * The same object is handed to BlockSettingsXml on both load and save, so block data lands in
	 * these settings.
	 */
	private final TimerSettings settings;
	private final DirectoryMusicXml musicXml;

	/**
	 * Create Instance
	 *
	 * @param file     xml file
	 * @param settings field {@link #settings}
	 */
	public SettingsXml(File file, TimerSettings settings) {
		super(file);

		this.settings = settings;
		// Bound once to getGeneralMusic(). Only used when loading 1.3 data.
		this.musicXml = new DirectoryMusicXml(file, this.settings.getGeneralMusic());
	}

	/**
	 * Load the data
	 *
	 * @param majorVersion       major xml version
	 * @param minorVersion       minor xml version
	 * @param doc                document
	 */
	public void load(int majorVersion, int minorVersion, Document doc) {
		if(majorVersion == 1) {
			if(minorVersion >= 3) {
				try {
					// findFirstElement searches the whole document, which is why load takes the
					// Document while the other helpers take an element.
					Element root = this.findFirstElement(doc, "settings");

					// None of these lookups is null-checked. Any NullPointerException they lead to
					// ends the load at that point through the catch below, and values already set
					// stay.
					Element e = this.findChild(root, "brightness");
					this.settings.setBrightnessControlEnable(this.getBooleanAttribute(e, "enable", this.settings.isBrightnessControlEnable()));
					this.settings.setBrightnessValue(this.getIntValue(e, "value", this.settings.getBrightnessValue()));

					e = this.findChild(root, "volume");
					this.settings.setVolumeControlEnable(this.getBooleanAttribute(e, "enable", this.settings.isVolumeControlEnable()));
					this.settings.setVolumeValue(this.getIntValue(e, "value", this.settings.getVolumeValue()));

					Element smartClockElem = this.findChild(root, "use_simplified_gui");
					this.settings.setUseSimplifiedGui(this.getBooleanAttribute(smartClockElem, "enable", this.settings.isUseSimplifiedGui()));
					this.settings.setUseSimplifiedGuiLastTimer(this.getBooleanAttribute(smartClockElem, "only_on_last_timer", this.settings.isUseSimplifiedGuiLastTimer()));

					Element eSound = this.findChild(root, "sound");
					this.settings.setSoundEnable(this.getBooleanAttribute(eSound, "enable", this.settings.isSoundEnable()));
					// beep321_file is a text child of sound that also carries a volume attribute.
					// Its path is resolved through fileHandle and passed on as a string.
					this.settings.setSoundStart(fileHandle.resolvePath(this.getTextValue(eSound, "beep321_file", this.settings.getSoundStartFile().getAbsolutePath())));
					Element eSound2 = this.findChild(eSound, "beep321_file");
					this.settings.setBeep321Volume(this.getIntAttribute(eSound2, "volume", this.settings.getBeep321Volume()));

					// only load the music here if minor version == 3
					// minor version >= 4 loads it per block in 'BlockSettingsXml'
					if(minorVersion == 3) {
						// In 1.3 the general music element sits directly under settings, and
						// musicXml writes it into getGeneralMusic().
						this.musicXml.load(majorVersion, minorVersion, root);
						// In 1.3 the finalized sound is the same_block_file text child of sound
						// with its volume as an attribute. 1.4 instead uses a finalized element
						// with value and volume child elements.
						Element eLaps = this.findChild(eSound, "same_block_file");
						this.settings.setSoundFinalized(fileHandle.resolvePath(this.getTextValue(eSound, "same_block_file", this.settings.getSoundFinalizedFile().getAbsolutePath())));
						this.settings.setSoundFinalizedVolume(this.getIntAttribute(eLaps, "volume", this.settings.getSoundFinalizedVolume()));
					}


					if(minorVersion >= 4) {
						// music_general carries only the global music switch; music for each block
						// is read by BlockSettingsXml.
						Element e_music_enable = this.findChild(root, "music_general");
						this.settings.setMusicEnable(this.getBooleanAttribute(e_music_enable, "enable", this.settings.isMusicEnable()));

						Element eLaps = this.findChild(eSound, "finalized");
						this.settings.setSoundFinalized(fileHandle.resolvePath(this.getTextValue(eLaps, "value", this.settings.getSoundFinalizedFile().getAbsolutePath())));
						this.settings.setSoundFinalizedVolume(this.getIntValue(eLaps, "volume", this.settings.getSoundFinalizedVolume()));
					}

					e = this.findChild(root, "gui");
					this.settings.setGuiPresetId(this.getIntValue(e, "gui_preset_number", this.settings.getGuiPresetId()));

					// The block loader runs after musicXml, so the 1.3 copy below works on loaded
					// general music. It catches its own NullPointerException, so a damaged block
					// section does not end this method.
					new BlockSettingsXml(fileHandle.getBaseFile(), this.settings).load(majorVersion, minorVersion, root);

					// minor version 3: copy volume, playlist & shuffle of the general music settings to all blocks
					if(minorVersion == 3) {
						// In 1.3 blocks have no music of their own, so the general volume for each
						// block, the new-song flag, the music path and directory shuffle are
						// copied onto the four music blocks; laps is left out. For example, a
						// volume_rest of 40 becomes the rest block's volume.
						final TimerMusicSettings def = this.settings.getGeneralMusic();

						MusicSettings actionMusic = this.settings.getBlockActionColor();
						MusicSettings restMusic = this.settings.getBlockRestColor();
						MusicSettings sw = this.settings.getBlockStopWatchColor();
						MusicSettings clock = this.settings.getBlockClockColor();

						actionMusic.setVolume(def.getVolumeAction());
						restMusic.setVolume(def.getVolumeRest());
						sw.setVolume(def.getVolumeStopwatch());
						clock.setVolume(def.getVolumeClock());

						actionMusic.setNewSongOnNewBlock(def.isStartNewSongOnNewBlock());
						restMusic.setNewSongOnNewBlock(def.isStartNewSongOnNewBlock());
						sw.setNewSongOnNewBlock(def.isStartNewSongOnNewBlock());
						clock.setNewSongOnNewBlock(def.isStartNewSongOnNewBlock());

						actionMusic.setMusicDir(def.getFile());
						restMusic.setMusicDir(def.getFile());
						sw.setMusicDir(def.getFile());
						clock.setMusicDir(def.getFile());

						actionMusic.setShuffle(def.isDirShuffle());
						restMusic.setShuffle(def.isDirShuffle());
						sw.setShuffle(def.isDirShuffle());
						clock.setShuffle(def.isDirShuffle());
					}
				} catch(NullPointerException npe) {
					// Reached on a missing element; settings read before the failure are kept.
					System.out.println("[TimerXMLSettings] NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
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
	 * @param parent  parent node
	 * @param includeMusic    if <code>true</code> music data is also saved
	 */
	public void save(Document doc, Element parent, boolean includeMusic) {
		// All children are built first and attached to a new settings element, which is appended
		// to parent at the end.
		final Element e_brightness = doc.createElement("brightness");
		e_brightness.setAttribute("enable", this.settings.isBrightnessControlEnable() + "");
		e_brightness.appendChild(this.createTextElement(doc, "value", this.settings.getBrightnessValue() + ""));

		final Element e_volume = doc.createElement("volume");
		e_volume.setAttribute("enable", this.settings.isVolumeControlEnable() + "");
		e_volume.appendChild(this.createTextElement(doc, "value", this.settings.getVolumeValue() + ""));

		final Element smartClock = doc.createElement("use_simplified_gui");
		smartClock.setAttribute("enable", this.settings.isUseSimplifiedGui() + "");
		smartClock.setAttribute("only_on_last_timer", this.settings.isUseSimplifiedGuiLastTimer() + "");

		final Element e_music = doc.createElement("music_general");
		e_music.setAttribute("enable", this.settings.isMusicEnable() + "");

		final Element eSound = doc.createElement("sound");
		eSound.setAttribute("enable", this.settings.isSoundEnable() + "");

		// finalized holds the path from toRelativePath and the volume as two text children,
		// matching the minor >= 4 read in load.
		final Element eLaps = doc.createElement("finalized");
		final Element eLaps2 = this.createTextElement(doc, "value", fileHandle.toRelativePath(this.settings.getSoundFinalizedFile().getAbsolutePath()));
		final Element eLaps3 = this.createTextElement(doc, "volume", this.settings.getSoundFinalizedVolume()+"");
		eLaps.appendChild(eLaps2);
		eLaps.appendChild(eLaps3);
		eSound.appendChild(eLaps);

		// beep321_file keeps its volume as an attribute, which load reads through
		// findChild(eSound, "beep321_file").
		final Element eSound2 = this.createTextElement(doc, "beep321_file", fileHandle.toRelativePath(this.settings.getSoundStartFile().getAbsolutePath()));
		eSound2.setAttribute("volume", this.settings.getBeep321Volume()+"");
		eSound.appendChild(eSound2);

		final Element e = doc.createElement("gui");
		e.appendChild(this.createTextElement(doc, "gui_preset_number", this.settings.getGuiPresetId()+""));

		final Element root = doc.createElement("settings");
		root.appendChild(e_brightness);
		root.appendChild(e_volume);
		root.appendChild(smartClock);
		root.appendChild(e_music);

		// With includeMusic false no timer_block_settings element is written, so a later load of
		// this data finds no block section for BlockSettingsXml to read.
		if(includeMusic) {
			new BlockSettingsXml(fileHandle.getBaseFile(), this.settings).save(doc, root);
		}
		root.appendChild(eSound);
		root.appendChild(e);

		parent.appendChild(root);
	}
}
