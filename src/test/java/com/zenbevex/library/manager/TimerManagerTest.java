/*
 * Builds the TimerManager singleton from a fresh activity's device info and storage before each
 * test, and releases it afterwards so the next test starts anew. The tests read the first built-in
 * preset, run it by calling refresh() by hand, and count how many times nested and zero-repeat
 * laps are entered. They also check that the licence gate stays inactive with no licence file,
 * with an unrecognised one, and with unparsable text. A Recorder listens for both mode changes and
 * run events, so block order and event order are checked after the run.
 */
package com.zenbevex.library.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.SportsTimerStorage;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The model as the app builds it: presets, a run, and the licence gate. */
@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {
	Activity activity;
	TimerManager manager;

	@Before
	public void create() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		manager = TimerManager.create(DeviceInfoCollector.collectDeviceInfo(activity), new SportsTimerStorage(activity));
	}

	/** The singleton outlives a test: release() lets the next create() build a fresh one. */
	@After
	public void release() {
		TimerManager.getInstance().release();
	}

	@Test
	public void tabataAlternatesWorkAndRestInItsLaps() {
		Sequence tabata = (Sequence) manager.getPresetList().get(0);
		assertEquals("Tabata", tabata.getName());
		// Ten-unit rest and twenty-unit action blocks, then seven more such pairs, give eight
		// pairs in all.
		assertEquals("R10 + A20 + (R10 + A20) x 7", tabata.describe(""));
	}

	@Test
	public void runTicksSkipsPausesAndEndsAfterItsLaps() {
		manager.setCurrentSequence((Sequence) manager.getPresetList().get(0), 0);
		// Before a run the count is the preset's total: 8 × (10 + 20) = 240.
		assertEquals(240, manager.getCurrentCount());   // before any run: the preset's total
		Recorder recorder = new Recorder();
		manager.addEventListener(recorder);
		manager.addModeListener(recorder);
		// Holding the manager keeps the HeartBeat thread out, so only the refresh() calls here tick.
		synchronized (manager) {
			// startRun, skipCurrent, a toggle that pauses and a toggle that resumes are
			// interleaved with refresh calls, so each step is observed before the next one.
			manager.startRun();
			manager.refresh();
			manager.skipCurrent();
			manager.refresh();
			manager.toggleRun();
			manager.refresh();
			assertFalse(manager.isStarted());
			manager.toggleRun();
			// The loop stops as soon as the run ends; the bound of 1000 keeps a run that never
			// ends from hanging the test.
			for (int i = 0; i < 1000 && manager.isStarted(); i++) {
				manager.refresh();
			}
		}
		// The expected block order is the first rest ("Prepare"), the first action, then seven
		// Recovery/Ultra-intense pairs: 1 + 1 + 14 = 16 entries.
		List<String> blocks = new ArrayList<>();
		blocks.add("Prepare");
		blocks.add("Ultra-intense");
		for (int lap = 0; lap < 7; lap++) {
			blocks.add("Recovery");
			blocks.add("Ultra-intense");
		}
		assertEquals(blocks, recorder.blocks);
		// Each event appends a leading space, hence trim(); the second toggle shows up as
		// onModeSelected, which the Recorder notes as "resume".
		assertEquals("start stop resume tick", recorder.events.trim());
		// A finished run can be reset, which leaves the manager ready and fires onReset last.
		manager.resetRun();
		assertTrue(manager.isReady());
		assertTrue(recorder.events.endsWith("reset"));
	}

	@Test
	public void lapsRunOnceForOneNestedLapsMultiplyAndZeroNeverEnds() {
		SettingsBase s = manager.getSettings();
		Sequence sequence = new Sequence(s);
		// Each block is one unit long, so blocks change quickly under repeated refresh calls.
		sequence.add(laps(1, new ActionMode(s, 1, "once", new TimerMusicSettings(s), new PathSettings(s))));
		sequence.add(laps(2, laps(3, new ActionMode(s, 1, "nested", new TimerMusicSettings(s), new PathSettings(s)))));
		sequence.add(laps(0, new RestElement(s, 1, "endless", new TimerMusicSettings(s), new PathSettings(s))));
		manager.setCurrentSequence(sequence, -1);
		Recorder recorder = new Recorder();
		manager.addModeListener(recorder);
		synchronized (manager) {
			manager.startRun();
			for (int i = 0; i < 100; i++) {
				manager.refresh();
			}
			// After 100 refreshes the run is still going, because the zero-repeat laps never end.
			// The toggle inside the lock stops it before the HeartBeat thread can get in.
			assertTrue(manager.isStarted());
			manager.toggleRun();
		}
		// A single repeat runs once, two laps of three give 2 × 3 = 6 entries, and the expected
		// counts add to 1 + 6 + 93 = 100, one block entry per refresh.
		assertEquals(1, Collections.frequency(recorder.blocks, "once"));
		assertEquals(6, Collections.frequency(recorder.blocks, "nested"));
		assertEquals(100 - 7, Collections.frequency(recorder.blocks, "endless"));
	}

	/**
	 * Wraps a single lap in a LapsMode that repeats it the given number of times.
	 */
	LapsMode laps(int repeats, TimerMode lap) {
		SettingsBase s = manager.getSettings();
		LapsMode laps = new LapsMode(s, repeats, "", new TimerMusicSettings(s), new PathSettings(s));
		laps.addLap(lap);
		return laps;
	}

	@Test
	public void licenceGateStaysClosedWithoutOrWithACorruptedLicenceFile() throws Exception {
		// The licence is looked for at getExternalDir(); on a fresh activity no file exists there,
		// so the manager starts inactive.
		File licence = manager.getSettings().getExternalDir();
		assertFalse(licence.exists());
		assertFalse(manager.isActive());

		// The singleton is released before create() so that the new manager reads the file written
		// below.
		manager.release();
		SportsTimerStorage storage = new SportsTimerStorage(activity);
		write(licence, "<unlocker><data>0badc0de0badc0de00000034</data></unlocker>");
		manager = TimerManager.create(DeviceInfoCollector.collectDeviceInfo(activity), storage);
		// A well-formed unlocker file with this data still leaves the manager inactive.
		assertFalse(manager.isActive());
		write(licence, "not a licence");
		assertFalse(manager.loadSettingsFile());
		// Text that is not a licence makes loadSettingsFile fail, and the info page reports FREE
		// mode.
		assertTrue(manager.buildInfoHtml().contains("FREE mode"));
	}

	/**
	 * Creates missing parent folders first; try-with-resources closes the writer, so the text is
	 * on disk before anything reads it. TimerStoreTest uses this helper as well.
	 */
	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
	}

	/** Notes each block the run enters, and the run events in order. */
	static class Recorder implements TimerEventListener, ModeChangeListener {
		/**
		 * Holds the custom text of every block the run enters, in order.
		 */
		final List<String> blocks = new ArrayList<>();
		String events = "";

		public void onModesChanged(TimerMode mode, TimerMode next) {
			blocks.add(mode.getCustomText());
		}
		public void onModesChangedAt(TimerMode mode, TimerMode next, Integer index) {}
		public void onLapChanged(LapsMode lap, Integer index) {}
		public void onModeSelected(TimerMode mode) { events += " resume"; }
		public void onLapsUpdated(Sequence laps) {}
		public void onStart() { events += " start"; }
		public void onStop() { events += " stop"; }
		public void onReset() { events += " reset"; }
		public void onTick() { events += " tick"; }
		public void onPause() {}
		public void onFinish() {}
	}
}
