/*
 * Reads and writes one sound element for a PathSettings object: an enable flag, an overwrite flag
 * and a beep file path. load updates that object in place, falling back to current values, and
 * save writes the same three values back.
 */
package com.zenbevex.library.manager;

import java.io.File;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Xml Helper for {@link PathSettings}
 *
 */
public class SoundXml extends XmlHelper {
	/**
	 * Shared element name, so load looks up the same tag that save creates.
	 */
	private static String elementName = "sound";
	private PathSettings soundSettings;

	/**
	 * Create Instance
	 *
	 * @param file           xml file
	 * @param soundSettings  field {@link #soundSettings}
	 */
	public SoundXml(File file, PathSettings soundSettings) {
		super(file);
		this.soundSettings = soundSettings;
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
			if(minorVersion >= 3) {
				try {
					Element path = this.findChild(root, elementName);
					// A missing sound element leaves every setting as it is.
					if(path != null) {
						boolean enable = this.getBooleanAttribute(path, "enable", this.soundSettings.isEnabled());
						// overwrite_default falls back to isReadOnly() and goes in as the second
						// flag of setFlags; save writes isReadOnly() under the same name.
						boolean overwriteDefaultPlaylist = this.getBooleanAttribute(path, "overwrite_default", this.soundSettings.isReadOnly());

						this.soundSettings.setFlags(enable, overwriteDefaultPlaylist);
						// save stores the beep path through toRelativePath, and here resolvePath
						// turns it back. The current file's absolute path is the fallback.
						this.soundSettings.setFile(new File(fileHandle.resolvePath(this.getTextValue(path, "beep_file", this.soundSettings.getFile().getAbsolutePath()))));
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
		final Element e_file = this.createTextElement(doc, "beep_file", fileHandle.toRelativePath(this.soundSettings.getFile().getAbsolutePath()));

		final Element e_music = doc.createElement(elementName);
		e_music.setAttribute("enable", this.soundSettings.isEnabled() + "");
		e_music.setAttribute("overwrite_default", this.soundSettings.isReadOnly() + "");
		e_music.appendChild(e_file);

		root.appendChild(e_music);
	}

}
