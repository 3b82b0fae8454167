package com.zenbevex.library.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.core.FileUtils;
import com.zenbevex.library.core.ZipUtils;

public class TimerXmlStore {
	private final ElapsedTimer registry = new ElapsedTimer();
	private TimerSettings dataSet = null;
	/**
	 * Passed to every preset load, including the default presets.
	 */
	private int staleLimit = 6;
	/**
	 * Only stored and returned here; nothing in this class reads it otherwise.
	 */
	private int columnCount = 2;
	SettingsBase environment = null;
	private final PresetManager presetManager;
	private final XmlVersionInfo versionInfo;
	private final SystemXml configXml;
	private final StatsXml statsXml;
	private final SettingsXml settingsXml;
	private TimerSettings snapshotDataSet;

	public TimerXmlStore(AppInfo config, SettingsBase environment) {
		super();

		this.environment = environment;
		dataSet = new TimerSettings(environment);

		presetManager = new PresetManager(environment);
		versionInfo = new XmlVersionInfo(environment.getFilesDir());
		configXml = new SystemXml(environment.getFilesDir(), config);
		statsXml = new StatsXml(environment.getFilesDir(), registry);
		// Shares dataSet, so reading settings from XML updates the same object that getDataSet
		// returns.
		settingsXml = new SettingsXml(environment.getFilesDir(), dataSet);

		// A snapshot of the settings, which writeDocument saves when realtimeS is false.
		snapshotDataSet = dataSet.copy();
	}

	public void setStaleLimit(int limit) {
		staleLimit = limit;
	}

	public void setColumnCount(int count) {
		columnCount = count;
	}

	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * Success is judged only by whether presets were loaded. Parse errors are swallowed by
	 * loadDocument and show up as an empty preset list.
	 */
	public boolean loadOrRestore(File xmlFile) {
		final File backupFile = new File(xmlFile.getAbsolutePath() + ".bak");

		boolean loaded = true;

		if (xmlFile.isFile()) {
			// Attempt to load current XML file
			loadDocument(xmlFile);

			if (!presetManager.hasPresets()) {
				loaded = restoreFromBackup(backupFile);
			} else {
				// The snapshot is refreshed only after a load that produced presets.
				snapshotDataSet = dataSet.copy();
			}
		} else {
			// Failing that, attempt to load backup XML file
			loaded = restoreFromBackup(backupFile);
		}

		return loaded;
	}

	/**
	 * Returns false both when no usable backup exists and after defaults were loaded; the result
	 * of isExpired is ignored.
	 */
	private boolean restoreFromBackup(File backupFile) {
		boolean restored = false;

		if (backupFile.isFile()) {
			// Attempt to load the backup XML file
			loadDocument(backupFile);

			if (!presetManager.hasPresets()) {
				// If backup file is bad, give up and load defaults
				isExpired();
			} else {
				// Backup file is good
				restored = true;
				snapshotDataSet = dataSet.copy();
			}
		} else {
			// Cannot find backup file, restore defaults
			isExpired();
		}

		return restored;
	}

	/**
	 * Returns false without opening anything when the file is missing or empty.
	 */
	public boolean unpackAndLoad(File file) throws FileNotFoundException {
		if (!file.isFile())
			return false;
		if (file.length() == 0)
			return false;

		final FileInputStream is = new FileInputStream(file);
		boolean restored = false;

		// Extract archive to the backup dir
		File outputDir = environment.getBackupDir();
		// The directory is emptied first so a timer.xml left from an earlier unpack is not
		// mistaken for this archive's. Only top-level entries are deleted.
		if (outputDir.isDirectory()) {
			// Wipe clean first
			for (File f : outputDir.listFiles())
				f.delete();
		}
		boolean unpacked = ZipUtils.unzip(is, outputDir.getAbsolutePath());

		if (unpacked) {
			// Look for the extracted timer.xml
			final String filePath = new File(outputDir, "timer.xml")
					.getAbsolutePath();
			final File xmlFile = new File(filePath);

			if (xmlFile.isFile()) {

				// Load our backup, if possible
				restored = loadOrRestore(xmlFile);
			}
		}

		return restored;
	}

	public boolean isExpired() {
		return presetManager.loadDefaultPresets(staleLimit);
	}

	public Vector getEntries() {
		return presetManager.getPresets();
	}

	/**
	 * The current file is copied to .bak before it is overwritten, so loadOrRestore can fall back
	 * to it if the new file loads no presets.
	 */
	public boolean saveToFile(Vector presets, File dest, boolean realtimeS) {
		final File bak = new File(dest.getAbsolutePath() + ".bak");

		// Ensure any existing backup is deleted
		try {
			// Failures here are only printed. The write still proceeds, for example on the first
			// save, when dest does not exist yet.
			FileUtils.delete(bak);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Backup existing XML file, if available
		try {
			FileUtils.copy(dest, bak);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Save our new file
		final boolean status = writeDocument(presets, dest, realtimeS);

		if (!status)
			System.out.println("[XML] Save to XML FAILED!  " + dest);

		return status;
	}

	/**
	 * Loads the selected XML file. Any error is printed and otherwise
	 * ignored.
	 * 
	 * @param xmlFile
	 */
	private void loadDocument(File xmlFile) {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Refuse DOCTYPE declarations so external entities are never resolved
			try {
				factory.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
			} catch (ParserConfigurationException e) {
				// Feature not supported by this parser
			}
			factory.setExpandEntityReferences(false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final Document doc = builder.parse(xmlFile);
			// Versions are read first because every later reader takes the major and minor
			// version. An exception stops the sequence and leaves earlier sections loaded.
			doc.getDocumentElement().normalize();

			// Read version info
			versionInfo.readVersions(doc);

			// Read presets
			presetManager.loadFromXml(versionInfo.getMajorVersion(),
					versionInfo.getMinorVersion(), doc, staleLimit);

			// Read stats
			statsXml.load(versionInfo.getMajorVersion(),
					versionInfo.getMinorVersion(), doc);

			// Read settings
			settingsXml
					.load(versionInfo.getMajorVersion(), versionInfo.getMinorVersion(),
							doc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean writeDocument(Vector presets, File xmlFile,
			boolean realtimeS) {
		// False on parser or transformer errors; other runtime exceptions propagate to the caller.
		boolean status = false;

		try {
			final DocumentBuilder builder = DocumentBuilderFactory
					.newInstance().newDocumentBuilder();
			final Document doc = builder.newDocument();

			final Element root = doc.createElement("timer");
			doc.appendChild(root);

			// Write version data
			versionInfo.writeVersions(doc, root, configXml.getSystemInfo());

			// Write system config
			configXml.save(doc, root);

			// Write timer presets
			presetManager.writePresets(doc, root, presets);

			// Write stats
			statsXml.save(doc, root);

			// Write general settings
			if (realtimeS) {
				settingsXml.save(doc, root, realtimeS);
			} else {
				// Write the settings snapshot taken at load time
				new SettingsXml(environment.getFilesDir(), snapshotDataSet).save(
						doc, root, realtimeS);
			}

			final Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();

			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");

			final DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(xmlFile);

			transformer.transform(source, result);
			status = true;
		} catch (ParserConfigurationException e) {
			System.out.println("[XML] XML error: " + e.getLocalizedMessage());
		} catch (TransformerException e) {
			System.out.println("[XML] XML error: " + e.getMessageAndLocation());
		}

		return status;
	}

	public final ElapsedTimer getTimerRegistry() {
		return registry;
	}

	public final TimerSettings getDataSet() {
		return dataSet;
	}

	public final XmlVersionInfo getVersionInfo() {
		return versionInfo;
	}

	public AppInfo getConfig() {
		return configXml.getSystemInfo();
	}

	public boolean save(boolean realtimeS) {
		// The path returned by getPresetsBackupFile is used as the XML file itself, not as a directory.
		return saveToFile(presetManager.getPresets(), environment.getPresetsBackupFile(),
				realtimeS);
	}

	public boolean hasFile() {
		return environment.getPresetsBackupFile().isFile();
	}

	public boolean loadDefault() {
		return loadOrRestore(environment.getPresetsBackupFile());
	}

	public boolean hasChanges() {
		return dataSet.resetDefaults();
	}
}
