package com.zenbevex.library.manager;

import java.io.File;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for loading + saving block music to / from xml data
 *
 */
public class BlockMusicXml extends XmlHelper {
	/**
	 * load() writes into this object directly.
	 */
	private MusicSettings blockSettings;

	/**
	 * Create Instance
	 *
	 * @param file          xml file
	 * @param blockSettings field {@link #blockSettings}
	 */
	public BlockMusicXml(File file, MusicSettings blockSettings) {
		super(file);
		this.blockSettings = blockSettings;
	}

	/**
	 * Load the data
	 *
	 * @param majorVersion       major xml version
	 * @param minorVersion       minor xml version
	 * @param root               root node
	 */
	public void load(int majorVersion, int minorVersion, Element root) {
		// Only 1.4 and later carry per-block music. For 1.3, SettingsXml copies the general music
		// settings into each block.
		if(majorVersion == 1) {
			if(minorVersion >= 4) {
				try {
					Element path = this.findChild(root, "music");
					// Without a music element, every music value of the block stays as it was.
					if(path != null) {
						this.blockSettings.setShuffle(this.getBooleanAttribute(path, "shuffle", this.blockSettings.isShuffle()));
						this.blockSettings.setVolume(this.getIntAttribute(path, "volume", this.blockSettings.getVolume()));
						this.blockSettings.setNewSongOnNewBlock(this.getBooleanAttribute(path, "start_new_song_on_new_block", this.blockSettings.isNewSongOnNewBlock()));

						// The current music dir is the default, so a missing file_or_dir keeps it.
						this.blockSettings.setMusicDir(new File(fileHandle.resolvePath(this.getTextValue(path, "file_or_dir", this.blockSettings.getMusicDir().getAbsolutePath()))));
					}
				} catch(NullPointerException npe) {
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
		// save() always writes a music element, so data from any later save has one for load() to
		// find.
		final Element e_file = this.createTextElement(doc, "file_or_dir", fileHandle.toRelativePath(this.blockSettings.getMusicDir().getAbsolutePath()));

		final Element e_music = doc.createElement("music");
		e_music.setAttribute("volume", this.blockSettings.getVolume() + "");
		e_music.setAttribute("shuffle", this.blockSettings.isShuffle() + "");
		e_music.setAttribute("start_new_song_on_new_block", this.blockSettings.isNewSongOnNewBlock() + "");
		e_music.appendChild(e_file);

		root.appendChild(e_music);
	}

}
