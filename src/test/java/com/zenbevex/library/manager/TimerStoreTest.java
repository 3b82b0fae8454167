/*
 * Checks how the manager and TimerXmlStore save and load timer.xml, presets.bak and .tmr archives.
 * Each test uses a manager built from a fresh activity, as in TimerManagerTest, keeps that
 * manager's SettingsBase, and releases the singleton afterwards. recreate() releases and rebuilds
 * the manager so that it reads the settings file again. writeTimerXml writes hand-made XML of
 * older minor versions before recreating. Archive tests load through a separate TimerXmlStore, so
 * the manager's own presets are left untouched.
 */
package com.zenbevex.library.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.SportsTimerStorage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** timer.xml, presets.bak and .tmr archives, through the manager the app creates. */
@RunWith(RobolectricTestRunner.class)
public class TimerStoreTest {
	Activity activity;
	TimerManager manager;
	SettingsBase settings;

	@Before
	public void create() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = TimerManager.create(DeviceInfoCollector.collectDeviceInfo(activity), new SportsTimerStorage(activity));
		settings = manager.getSettings();
	}

	@After
	public void release() {
		TimerManager.getInstance().release();
	}

	Sequence preset(int index) {
		return (Sequence) manager.getPresetList().get(index);
	}

	@Test
	public void timerXmlKeepsPresetsMusicSettingsAndRelativePaths() throws Exception {
		// A file in the temp dir is expected to be saved relative to it, as ./Music/song.mp3, and
		// to resolve back to the same file on load.
		File song = new File(settings.getTempDir(), "song.mp3");
		preset(0).setName("My Tabata");
		TimerMusicSettings music = preset(0).get(1).getAlertSettings();
		// The first flag is the same-block restart and the second the different-block restart, as
		// the assertions after reload show.
		music.setRestartOnChange(false, true);
		music.setFile(song);
		TimerSettings general = manager.getTimerCore().getDataSet();
		general.setMusicEnable(false);
		general.getBlockRestColor().setMusicDir(song);
		general.getBlockRestColor().setVolume(33);
		// true writes the live general settings; free mode writes the ones loaded at start
		assertTrue(manager.getTimerCore().saveToFile(manager.getPresetList(), settings.getSettingsFile(), true));
		String xml = new String(Files.readAllBytes(settings.getSettingsFile().toPath()), "UTF-8");
		assertTrue(xml.contains("<file_or_dir>./Music/song.mp3</file_or_dir>"));

		recreate();
		assertEquals("My Tabata", preset(0).getName());
		assertEquals("R10 + A20 + (R10 + A20) x 7", preset(0).describe(""));
		music = preset(0).get(1).getAlertSettings();
		assertFalse(music.isRestartOnSameBlock());
		assertTrue(music.isRestartOnDiffBlock());
		// The relative path read back resolves to the same absolute file under the temp dir.
		assertEquals(song, music.getFile());
		general = manager.getTimerCore().getDataSet();
		assertFalse(general.isMusicEnable());
		assertEquals(song, general.getBlockRestColor().getMusicDir());
		assertEquals(33, general.getBlockRestColor().getVolume());
	}

	@Test
	public void backupToPresetsBakAndRestore() {
		assertTrue(manager.canUseFeatures());
		assertEquals("presets.bak", settings.getPresetsBackupFile().getName());
		assertTrue(manager.getTimerCore().hasFile());
		preset(0).setName("changed");
		// checkLicense brings back the stored presets, so the unsaved rename is undone and the
		// name returns to "Tabata".
		assertTrue(manager.checkLicense());
		assertEquals("Tabata", preset(0).getName());
	}

	@Test
	public void exportToTmrAndLoadItBack() throws Exception {
		preset(1).setName("Exported");
		manager.saveSettings();
		File tmr = new File(settings.getFilesDir(), "timer.tmr");
		// backup returns the path of the archive it wrote.
		assertEquals(tmr.getAbsolutePath(), manager.backup(tmr.getAbsolutePath()));

		TimerXmlStore imported = new TimerXmlStore(DeviceInfoCollector.collectDeviceInfo(activity), settings);
		assertTrue(imported.unpackAndLoad(tmr));
		// The imported store holds as many presets as the manager did when it exported.
		assertEquals(manager.getPresetList().size(), imported.getEntries().size());
		assertEquals("Exported", ((Sequence) imported.getEntries().get(1)).getName());
		assertEquals("R180 + A60 + (R75 + A60) x 7", ((Sequence) imported.getEntries().get(1)).describe(""));
	}

	void recreate() {
		manager.release();
		manager = TimerManager.create(DeviceInfoCollector.collectDeviceInfo(activity), new SportsTimerStorage(activity));
	}

	/** Written one element a line, as the app writes its files. */
	void writeTimerXml(String minor, String presets, String settingsXml) throws Exception {
		// Replacing "><" with ">\n<" puts each element on its own line, so "<timer><versions>"
		// becomes "<timer>\n<versions>".
		TimerManagerTest.write(settings.getSettingsFile(), ("<timer><versions><xml><major>1</major><minor>" + minor
				+ "</minor></xml></versions><presets>" + presets + "</presets>" + settingsXml + "</timer>").replace("><", ">\n<"));
		recreate();
	}

	@Test
	public void olderTimerXmlVersionsLoad() throws Exception {
		// 1.1 numbers the modes and keeps laps flat: the items before a laps item are its laps
		writeTimerXml("1", "<aTimerCounterItemList><name>Flat</name><timer_data>"
				+ "<aTimerCounterItem><mode>1</mode><value>5</value></aTimerCounterItem>"
				+ "<aTimerCounterItem><mode>0</mode><value>20</value></aTimerCounterItem>"
				+ "<aTimerCounterItem><mode>2</mode><value>3</value></aTimerCounterItem>"
				+ "<aTimerCounterItem><mode>0</mode><value>9</value></aTimerCounterItem>"
				+ "</timer_data></aTimerCounterItemList>", "");
		assertEquals(1, manager.getPresetList().size());
		// Tracing the flat list: mode 1 with 5 gives R5 and mode 0 with 20 gives A20. Mode 2 with
		// 3 turns the two preceding items into laps repeated 3 times, and the trailing mode 0 with
		// 9 stays outside as A9.
		assertEquals("(R5 + A20) x 3 + A9", preset(0).describe(""));

		// 1.3 keeps one music setting for all blocks and the final sound as same_block_file
		String sounds = settings.getInternalDir().getAbsolutePath();
		writeTimerXml("3", "<aTimerCounterItemList><name>Old</name><timer_data><aTimerCounterItem>"
				+ "<mode>Action</mode><value>30</value><infostring>Go</infostring>"
				+ "<music enable='true'><file_or_dir>./Music/a.mp3</file_or_dir><restart_on_change same='false' diff='true'/></music>"
				+ "</aTimerCounterItem></timer_data></aTimerCounterItemList>",
				"<settings><sound enable='true'><same_block_file volume='10'>" + sounds + "/gonghi.mp3</same_block_file></sound>"
				+ "<music volume_action='21' volume_rest='22'><file_or_dir>./Music</file_or_dir><directory shuffle='false'/></music>"
				+ "<colors><default><action><color>11</color><color>12</color></action></default></colors></settings>");
		assertEquals("Old", preset(0).getName());
		// After the single loaded preset, the list also holds the built-in Gibala at index 1.
		assertEquals("Gibala", preset(1).getName());
		TimerMusicSettings music = preset(0).get(0).getAlertSettings();
		assertEquals(new File(settings.getTempDir(), "a.mp3"), music.getFile());
		assertFalse(music.isRestartOnSameBlock());
		TimerSettings general = manager.getTimerCore().getDataSet();
		// Version 1.3's same_block_file is read as the final sound, together with its volume of
		// 10.
		assertEquals(new File(sounds, "gonghi.mp3"), general.getSoundFinalizedFile());
		assertEquals(10, general.getSoundFinalizedVolume());
		// volume_action goes to the action block's settings and volume_rest to the rest block's,
		// and the second action colour is read at index 1.
		assertEquals(21, general.getBlockActionColor().getVolume());
		assertEquals(22, general.getBlockRestColor().getVolume());
		assertFalse(general.getBlockRestColor().isShuffle());
		assertEquals(12, general.getBlockActionColor().colorAt(1));
	}

	@Test
	public void aPresetWithNoBlocksKeepsTheFollowingPresets() {
		// The first preset, left with no blocks, is saved and reloaded; the rename of the second
		// must survive.
		preset(0).clear();
		preset(1).setName("Kept");
		manager.saveSettings();
		recreate();
		assertEquals("Kept", preset(1).getName());
	}

	@Test
	public void blockSoundsAreTakenOnlyFromTheAppFolders() throws Exception {
		String logDir = settings.getInternalDir().getAbsolutePath();
		// The second path adds "2" to the app folder's name, which makes a sibling folder rather
		// than a subfolder.
		writeTimerXml("4", "<aTimerCounterItemList><name>Sounds</name><timer_data>"
				+ "<aTimerCounterItem><mode>Action</mode><value>5</value><sound enable='true'><beep_file>" + logDir + "/Beep2.mp3</beep_file></sound></aTimerCounterItem>"
				+ "<aTimerCounterItem><mode>Rest</mode><value>5</value><sound enable='true'><beep_file>" + logDir + "2/Beep2.mp3</beep_file></sound></aTimerCounterItem>"
				+ "</timer_data></aTimerCounterItemList>", "");
		// A sound inside the app's internal folder is kept as written.
		assertEquals(new File(logDir, "Beep2.mp3"), preset(0).get(0).getReminderSettings().getFile());
		// a folder beside the app's, whose name only begins like it, keeps the default sound
		assertEquals(new File(logDir, TimerSettings.soundOn), preset(0).get(1).getReminderSettings().getFile());
	}

	@Test
	public void archiveWithFolderEntriesLoads() throws Exception {
		// Saving first makes sure timer.xml exists, so its bytes can be copied into the archive.
		manager.saveSettings();
		File tmr = new File(settings.getFilesDir(), "folders.tmr");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(tmr))) {
			// A directory entry and an empty file entry come before timer.xml, and the archive
			// must still load.
			zip.putNextEntry(new ZipEntry("Music/"));
			zip.putNextEntry(new ZipEntry("Music/a.mp3"));
			zip.putNextEntry(new ZipEntry("timer.xml"));
			zip.write(Files.readAllBytes(settings.getSettingsFile().toPath()));
		}
		assertTrue(new TimerXmlStore(DeviceInfoCollector.collectDeviceInfo(activity), settings).unpackAndLoad(tmr));
	}

	@Test
	public void damagedFilesFallBackToThePreviousSaveOrAreRefused() throws Exception {
		// Two saves precede the damage, so the state to fall back to is the earlier save, "first".
		preset(0).setName("first");
		manager.saveSettings();
		preset(0).setName("second");
		manager.saveSettings();
		// A truncated document that cannot be parsed.
		TimerManagerTest.write(settings.getSettingsFile(), "<timer><versions>");
		recreate();
		// After the reload, the first preset carries the earlier save's name rather than "second".
		assertEquals("first", preset(0).getName());

		File notZip = new File(settings.getFilesDir(), "bad.tmr");
		TimerManagerTest.write(notZip, "not a zip");
		// A file that is not a zip archive is refused with false.
		assertFalse(new TimerXmlStore(DeviceInfoCollector.collectDeviceInfo(activity), settings).unpackAndLoad(notZip));
	}
}
