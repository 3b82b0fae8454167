/*
 * Reads and writes the per-block settings (action, rest, stopwatch, clock, laps) held in a shared
 * TimerSettings, and changes its five MusicSettings objects in place on load. load picks a layout
 * by version: 1.3 data keeps only colours and the skip-button flag under colors/default. From 1.4
 * on, timer_block_settings/default holds more values, and each non-laps block hands its music
 * child to BlockMusicXml. save writes only the later layout and builds one child per block under
 * default. Attribute and text reads pass the current setting as their fallback, so absent values
 * leave the existing setting in place.
 */
package com.zenbevex.library.manager;

import java.io.File;
import java.util.Vector;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class for loading + saving block specific settings to / from xml data
 *
 */
public class BlockSettingsXml extends XmlHelper {
	/**
	 * Passed to every BlockMusicXml created in loadBlock and save, so those helpers are built on
	 * the same xml file as this one.
	 */
	private final File file;
	/**
	 * load writes into the MusicSettings objects this returns for each block and save reads them
	 * back; this class never creates new settings instances.
	 */
	private final TimerSettings timerSettings;

	/**
	 * Create Instance
	 *
	 * @param file           field {@link #file}
	 * @param timerSettings  field {@link #timerSettings}
	 */
	public BlockSettingsXml(File file, TimerSettings timerSettings) {
		super(file);
		this.file = file;
		this.timerSettings = timerSettings;
	}

	/**
	 * Load the data
	 *
	 * @param majorVersion       major xml version
	 * @param minorVersion       minor xml version
	 * @param root               root node
	 */
	public void load(int majorVersion, int minorVersion, Element root) {
		// Only major version 1 is understood; any other major prints a message and changes
		// nothing.
		if (majorVersion == 1) {
			// Exactly 1.3 uses the old colors layout; minor versions below 3 fall through to the
			// message branch and keep all defaults.
			if (minorVersion == 3) {
				try {
					// Blocks load in a fixed order, and a NullPointerException at one block skips
					// that block and every block after it, so those keep their current values.
					Element defaultElement = this.findChild(this.findChild(root, "colors"), "default");

					this.loadColors(defaultElement, "action", this.timerSettings.getBlockActionColor());
					this.loadColors(defaultElement, "rest", this.timerSettings.getBlockRestColor());
					this.loadColors(defaultElement, "stopwatch", this.timerSettings.getBlockStopWatchColor());
					this.loadColors(defaultElement, "clock", this.timerSettings.getBlockClockColor());
					this.loadColors(defaultElement, "laps", this.timerSettings.getBlockLapsColor());
				} catch (NullPointerException e) {
					// incomplete data: keep what was loaded so far
				}
			} else if (minorVersion >= 4) {
				try {
					// Same order and failure rule as the 1.3 branch, but each block also gets its
					// bg_color and beep values, and all but laps get their music child.
					Element defaultElement = this.findChild(this.findChild(root, "timer_block_settings"), "default");

					this.loadBlock(majorVersion, minorVersion, defaultElement, "action", this.timerSettings.getBlockActionColor(), false);
					this.loadBlock(majorVersion, minorVersion, defaultElement, "rest", this.timerSettings.getBlockRestColor(), false);
					this.loadBlock(majorVersion, minorVersion, defaultElement, "stopwatch", this.timerSettings.getBlockStopWatchColor(), false);
					this.loadBlock(majorVersion, minorVersion, defaultElement, "clock", this.timerSettings.getBlockClockColor(), false);
					// Laps passes coloursOnly = true because save writes neither a music child nor
					// a skip-button flag for laps.
					this.loadBlock(majorVersion, minorVersion, defaultElement, "laps", this.timerSettings.getBlockLapsColor(), true);

				} catch (NullPointerException e) {
					// incomplete data: keep what was loaded so far
				}
			} else {
				System.out.println("[TimerXmlBlockSettings] Old XML file detected (= " + majorVersion + "." + minorVersion + " ) => loading defaults");
			}
		} else {
			System.out.println("[TimerXmlBlockSettings] Unkown Major Version detected (= " + majorVersion + "." + minorVersion + " )");
		}
	}

	/**
	 * Load colours for given base element
	 *
	 * @param elem       base xml element
	 * @param type       the type (Action, Rest, Stopwatch, Clock, Laps) to load
	 * @param target     target data
	 */
	private void loadColors(Element elem, String type, MusicSettings target) {
		// If the child is missing, action is null, so the getElementsByTagName call below throws
		// NullPointerException at the latest, and the catch in load absorbs it.
		final Element action = this.findChild(elem, type);
		target.setSkipButtonEnabled(this.getBooleanAttribute(action, "skip_button_enable", target.isSkipButtonEnabled()));

		// getElementsByTagName collects every descendant named color in document order, not only
		// direct children.
		final NodeList colorElements = action.getElementsByTagName("color");
		final Vector<Integer> colors = new Vector<>();

		for(int i=0; i<colorElements.getLength(); i++) {
			final Node n = colorElements.item(i);
			if("color".equals(n.getNodeName())) {
				// -1 is passed to getIntContent as the fallback value for each color element.
				colors.add(this.getIntContent(n, -1));
			}
		}

		// The colour array is replaced only when at least one color element was found; with none,
		// the existing colours stay. For example, elements holding 5, 7 and 9 give the array {5,
		// 7, 9} in that order.
		if(!colors.isEmpty()) {
			final int[] colorsArray = new int[colors.size()];

			for(int i=0; i<colorsArray.length; i++) {
				colorsArray[i] = colors.get(i).intValue();
			}

			target.setColors(colorsArray);
		}
	}

	/**
	 * Load colours + music for given base element
	 *
	 * @param majorVersion   major xml version
	 * @param minorVersion   minor xml version
	 * @param elem           base xml element
	 * @param type           the type (Action, Rest, Stopwatch, Clock, Laps) to load
	 * @param target         target data
	 * @param coloursOnly    if <code>true</code> only colours should be loaded, else colours + music is loaded
	 */
	private void loadBlock(int majorVersion, int minorVersion, Element elem, String type, MusicSettings target, boolean coloursOnly) {
		// A missing child leaves action null; the NullPointerException that follows is caught in
		// load and ends loading at this block.
		final Element action = this.findChild(elem, type);

		// ** load music **
		if(!coloursOnly) {
			// coloursOnly only skips this flag and the music child. bg_color, the beep values and
			// the colours below are still read for every block, laps included.
			target.setSkipButtonEnabled(this.getBooleanAttribute(action, "skip_button_enable", target.isSkipButtonEnabled()));
			// A fresh BlockMusicXml writes straight into target from this block's music child. It
			// does its own version check and catches its own NullPointerException, so a bad music
			// child does not stop the reads below.
			new BlockMusicXml(this.file, target).load(majorVersion, minorVersion, action);
		}

		// ** load colours **
		final NodeList colorElements = action.getElementsByTagName("color");
		final Vector<Integer> colors = new Vector<>();

		for(int i=0; i<colorElements.getLength(); i++) {
			final Node n = colorElements.item(i);
			if("color".equals(n.getNodeName())) {
				colors.add(this.getIntContent(n, -1));
			}
		}

		// Colours are collected before the beep fields but applied last, so setColors runs only
		// after every other read in this method has succeeded.
		target.setColor(this.getIntValue(action, "bg_color", target.getColor()));

		// save() writes beep_file through fileHandle.toRelativePath. It is read back here through
		// fileHandle.resolvePath.
		target.setStartBeepFile(new File(fileHandle.resolvePath(this.getTextValue(action, "beep_file", target.getStartBeepFile().getAbsolutePath()))));
		// Volumes and extra-beep values are attributes on the block element itself, matching the
		// setAttribute calls in save.
		target.setStartBeepVolume(this.getIntAttribute(action, "beep_volume", target.getStartBeepVolume()));
		target.setExtraBeepVolume(this.getIntAttribute(action, "extra_beep_volume", target.getExtraBeepVolume()));
		target.setExtraBeepTime(this.getIntAttribute(action, "extra_beep_time_sec", target.getExtraBeepTime()));
		target.setExtraBeepEnabled(this.getBooleanAttribute(action, "extra_beep_enable", target.isExtraBeepEnabled()));

		// only override ExtraBeepFile if it is not set to null - null is never stored anyway
		final String extraBeepFile = this.getAttributeValue(action, "extra_beep_file");
		// An empty attribute is skipped as well, so the existing extra beep file stays.
		if(extraBeepFile != null && !extraBeepFile.isEmpty()) {
			target.setExtraBeepFile(new File(extraBeepFile));
		}

		// Same rule as in loadColors: an empty list keeps the existing colours.
		if(!colors.isEmpty()) {
			final int[] colorsArray = new int[colors.size()];

			for(int i=0; i<colorsArray.length; i++) {
				colorsArray[i] = colors.get(i).intValue();
			}

			target.setColors(colorsArray);
		}
	}

	/**
	 * Save Data
	 *
	 * @param doc     document
	 * @param root    root node
	 */
	public void save(Document doc, Element root) {
		// ** settings **
		final Element e_music = doc.createElement("action");
		// Each of the four music blocks follows one pattern. It gets a music child from
		// BlockMusicXml, a skip-button attribute, one color element per colour, bg_color and
		// beep_file children, and the volume and extra-beep values as attributes.
		final MusicSettings actionSettings = this.timerSettings.getBlockActionColor();
		// BlockMusicXml.save appends its music child to this element first, so the music child
		// comes before the color elements.
		new BlockMusicXml(this.file, actionSettings).save(doc, e_music);

		e_music.setAttribute("skip_button_enable", actionSettings.isSkipButtonEnabled() + "");

		final int[] colorsMusic = actionSettings.getColors();
		for(int color : colorsMusic) {
			e_music.appendChild(this.createTextElement(doc, "color", color+""));
		}
		e_music.appendChild(this.createTextElement(doc, "bg_color", actionSettings.getColor()+""));
		e_music.appendChild(this.createTextElement(doc, "beep_file", fileHandle.toRelativePath(actionSettings.getStartBeepFile().getAbsolutePath())));
		e_music.setAttribute("beep_volume", actionSettings.getStartBeepVolume()+"");
		e_music.setAttribute("extra_beep_volume", actionSettings.getExtraBeepVolume()+"");
		e_music.setAttribute("extra_beep_time_sec", actionSettings.getExtraBeepTime()+"");
		e_music.setAttribute("extra_beep_enable", actionSettings.isExtraBeepEnabled()+"");
		// extra_beep_file stores the plain absolute path, not toRelativePath. loadBlock wraps it in
		// a File directly.
		e_music.setAttribute("extra_beep_file", actionSettings.getExtraBeepFile().getAbsolutePath()+"");


		// rest repeats the action pattern with the rest block's settings.
		final Element e_music2 = doc.createElement("rest");

		final MusicSettings restSettings = this.timerSettings.getBlockRestColor();
		new BlockMusicXml(this.file, restSettings).save(doc, e_music2);

		e_music2.setAttribute("skip_button_enable", restSettings.isSkipButtonEnabled() + "");

		final int[] colorsMusic2 = restSettings.getColors();
		for(int color : colorsMusic2) {
			e_music2.appendChild(this.createTextElement(doc, "color", color+""));
		}
		e_music2.appendChild(this.createTextElement(doc, "bg_color", restSettings.getColor()+""));
		e_music2.appendChild(this.createTextElement(doc, "beep_file", fileHandle.toRelativePath(restSettings.getStartBeepFile().getAbsolutePath())));
		e_music2.setAttribute("beep_volume", restSettings.getStartBeepVolume()+"");
		e_music2.setAttribute("extra_beep_volume", restSettings.getExtraBeepVolume()+"");
		e_music2.setAttribute("extra_beep_time_sec", restSettings.getExtraBeepTime()+"");
		e_music2.setAttribute("extra_beep_enable", restSettings.isExtraBeepEnabled()+"");
		e_music2.setAttribute("extra_beep_file", restSettings.getExtraBeepFile().getAbsolutePath()+"");


		// stopwatch and clock below repeat the same pattern with their own settings.
		final Element e_stopwatch = doc.createElement("stopwatch");
		final MusicSettings stopwatchSettings = this.timerSettings.getBlockStopWatchColor();
		new BlockMusicXml(this.file, stopwatchSettings).save(doc, e_stopwatch);

		e_stopwatch.setAttribute("skip_button_enable", stopwatchSettings.isSkipButtonEnabled() + "");

		final int[] colorsStopWatch = stopwatchSettings.getColors();
		for(int color : colorsStopWatch) {
			e_stopwatch.appendChild(this.createTextElement(doc, "color", color+""));
		}
		e_stopwatch.appendChild(this.createTextElement(doc, "bg_color", stopwatchSettings.getColor()+""));
		e_stopwatch.appendChild(this.createTextElement(doc, "beep_file", fileHandle.toRelativePath(stopwatchSettings.getStartBeepFile().getAbsolutePath())));
		e_stopwatch.setAttribute("beep_volume", stopwatchSettings.getStartBeepVolume()+"");
		e_stopwatch.setAttribute("extra_beep_volume", stopwatchSettings.getExtraBeepVolume()+"");
		e_stopwatch.setAttribute("extra_beep_time_sec", stopwatchSettings.getExtraBeepTime()+"");
		e_stopwatch.setAttribute("extra_beep_enable", stopwatchSettings.isExtraBeepEnabled()+"");
		e_stopwatch.setAttribute("extra_beep_file", stopwatchSettings.getExtraBeepFile().getAbsolutePath()+"");


		final Element e_clock = doc.createElement("clock");
		final MusicSettings clockSettings = this.timerSettings.getBlockClockColor();
		new BlockMusicXml(this.file, clockSettings).save(doc, e_clock);

		e_clock.setAttribute("skip_button_enable", clockSettings.isSkipButtonEnabled() + "");

		final int[] colorsClock = clockSettings.getColors();
		for(int color : colorsClock) {
			e_clock.appendChild(this.createTextElement(doc, "color", color+""));
		}
		e_clock.appendChild(this.createTextElement(doc, "bg_color", clockSettings.getColor()+""));
		e_clock.appendChild(this.createTextElement(doc, "beep_file", fileHandle.toRelativePath(clockSettings.getStartBeepFile().getAbsolutePath())));
		e_clock.setAttribute("beep_volume", clockSettings.getStartBeepVolume()+"");
		e_clock.setAttribute("extra_beep_volume", clockSettings.getExtraBeepVolume()+"");
		e_clock.setAttribute("extra_beep_time_sec", clockSettings.getExtraBeepTime()+"");
		e_clock.setAttribute("extra_beep_enable", clockSettings.isExtraBeepEnabled()+"");
		e_clock.setAttribute("extra_beep_file", clockSettings.getExtraBeepFile().getAbsolutePath()+"");


		// Laps gets only its colour elements. The extra fields that loadBlock reads for laps are
		// therefore never written by this method.
		final Element e_laps = doc.createElement("laps");
		final int[] colorsLaps = this.timerSettings.getBlockLapsColor().getColors();
		for(int color : colorsLaps) {
			e_laps.appendChild(this.createTextElement(doc, "color", color+""));
		}

		// ** finalize **
		final Element e_default = doc.createElement("default");
		e_default.appendChild(e_music);
		e_default.appendChild(e_music2);
		e_default.appendChild(e_stopwatch);
		e_default.appendChild(e_clock);
		e_default.appendChild(e_laps);

		// The wrapper is timer_block_settings, the name the minor >= 4 branch of load looks for.
		// The 1.3 colors wrapper is never written here.
		final Element e_colors = doc.createElement("timer_block_settings");
		e_colors.appendChild(e_default);

		// SettingsXml.save passes its settings element as root, so this section sits inside it.
		root.appendChild(e_colors);
	}

}
