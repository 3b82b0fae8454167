package com.zenbevex.library.manager;

import java.io.File;

import com.zenbevex.library.core.XmlHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class for loading + saving stats to / from xml data
 *
 */
public class StatsXml extends XmlHelper {
	private final ElapsedTimer statsData;

	/**
	 * Create Instance
	 *
	 * @param file      xml file
	 * @param statsData field {@link #statsData}
	 */
	public StatsXml(File file, ElapsedTimer statsData) {
		super(file);

		this.statsData = statsData;
	}

	/**
	 * Save Data
	 *
	 * @param doc     document
	 * @param root    root node
	 */
	public void save(Document doc, Element root) {
		// recordNow runs before any getter is read, so the written values reflect this save.
		this.statsData.recordNow();

		final Element stats = doc.createElement("stats");
		// Tag names are the stored format and must stay paired with the getters used here and the
		// setters in load().
		stats.appendChild(this.createTextElement(doc, "last_preset_loaded", this.statsData.getLaps()+""));
		stats.appendChild(this.createTextElement(doc, "app_usage_count", this.statsData.getRepeats()+""));
		stats.appendChild(this.createTextElement(doc, "app_usage_time", this.statsData.getCurrentElapsed()+""));
		stats.appendChild(this.createTextElement(doc, "timer_start_count", this.statsData.getState()+""));
		stats.appendChild(this.createTextElement(doc, "last_saved_date", this.statsData.getElapsedTime()+""));
		root.appendChild(stats);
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
				// There is no NullPointerException catch here, unlike the other loaders.
				Element stats = this.findFirstElement(doc, "stats");
				this.statsData.setLaps(this.getIntValue(stats, "last_preset_loaded", this.statsData.getLaps()));
				// The usage count rises by one on each load. A stored 5 becomes 6.
				this.statsData.setRepeats(this.getIntValue(stats, "app_usage_count", this.statsData.getRepeats())+1);
				// The stored usage time is handed to start rather than to a setter.
				this.statsData.start(this.getLongValue(stats, "app_usage_time", this.statsData.getCurrentElapsed()));
				this.statsData.setState(this.getIntValue(stats, "timer_start_count", this.statsData.getState()));
				this.statsData.setElapsedTime(this.getLongValue(stats, "last_saved_date", this.statsData.getElapsedTime()));
			} else {
				System.out.println("Old XML file detected (= " + majorVersion + "." + minorVersion + " ) => loading defaults");
			}
		} else {
			System.out.println("Unkown Major Version detected (= " + majorVersion + "." + minorVersion + " )");
		}
	}

}
