/*
 * Checks that the controls on the first settings page write through to the live TimerSettings of
 * the manager and, where they act on the device, to the window brightness and the music stream
 * volume. Rows are found by their exact label text. A row's seek bar is searched under the label's
 * parent, and a sound row's volume bar one level higher, so these helpers depend on that layout.
 * File choices go through the open chooser dialog with choose and confirm, and colour choices
 * through the ColorSwatch views collected from the picker dialog in view-tree order.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.fourmob.colorpicker.ColorSwatch;
import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.core.FileUtils;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.TimerSettings;

import java.io.File;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest extends SettingsTestBase {

	/** The seek bar of the row whose label is the given text. */
	private SeekBar seekBarOf(View root, String text) {
		// Starting the search at the label's parent limits it to that row, so the first SeekBar
		// found belongs to the labelled row and not to another one on the page.
		return find((View) label(root, text).getParent(), SeekBar.class);
	}

	/** The volume bar under the given sound-file row. */
	private SeekBar volumeOf(String text) {
		return find((View) label(page(), text).getParent().getParent(), SeekBar.class);
	}

	@Test
	public void settingsPageStoresSwitchesSlidersStartUpPresetAndSounds() throws Exception {
		open(0);
		TimerSettings options = manager.getTimerCore().getDataSet();

		// If each click toggles its switch once, the checks below fix the defaults: Simplified
		// display starts off and the other five switches start on.
		click("Simplified display");
		click("Only on the last timer");
		click("Brightness control");
		click("Master volume control");
		click("Sound");
		click("Music");
		assertTrue(options.isUseSimplifiedGui());
		assertFalse(options.isUseSimplifiedGuiLastTimer());
		assertFalse(options.isBrightnessControlEnable());
		assertFalse(options.isVolumeControlEnable());
		assertFalse(options.isSoundEnable());
		assertFalse(options.isMusicEnable());

		seekBarOf(page(), "Brightness").setProgress(40);
		assertEquals(40, options.getBrightnessValue());
		// A brightness of 40 out of 100 becomes a window screenBrightness of 0.4.
		assertEquals(0.4f, details.getWindow().getAttributes().screenBrightness, 0.001f);
		seekBarOf(page(), "Master volume").setProgress(60);
		assertEquals(60, options.getVolumeValue());
		AudioManager audio = (AudioManager) details.getSystemService(Context.AUDIO_SERVICE);
		// The volume value is a percentage of the stream maximum, rounded down by integer
		// division; for example, with a maximum of 15 the expected volume is 15 * 60 / 100 = 9.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The page's first Spinner selects the start-up preset, so selecting position 2 must store
		// preset id 2.
		find(page(), Spinner.class).setSelection(2);
		idle();
		assertEquals(2, options.getGuiPresetId());

		click("Sound Victory (Finalize)");
		choose("A-Tone.mp3");
		confirm();
		assertEquals("A-Tone.mp3", options.getSoundFinalizedFile().getName());
		volumeOf("Sound Victory (Finalize)").setProgress(30);
		assertEquals(30, options.getSoundFinalizedVolume());

		File logDir = manager.getSettings().getInternalDir();
		// Beep9.mp3 is copied in just before its row opens, so the chooser has to list the files
		// present in the internal directory at that moment.
		FileUtils.copy(new File(logDir, "Beep2.mp3"), new File(logDir, "Beep9.mp3"));
		click("Beep 3-2-1");
		choose("Beep9.mp3");
		confirm();
		assertEquals("Beep9.mp3", options.getSoundStartFile().getName());
		volumeOf("Beep 3-2-1").setProgress(20);
		assertEquals(20, options.getBeep321Volume());
	}

	@Test
	public void launcherTakesTheStoredBrightnessAndVolumeOnlyWhileTheirSwitchesAreOn() {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		open(0);
		click("Brightness control");
		click("Master volume control");
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		ActivityController<TimerActivity> launcher = Robolectric.buildActivity(TimerActivity.class).setup();
		// With both switches off, the new activity leaves screenBrightness at -1, the window
		// default, and keeps the volume of 1 set just before it launched.
		assertEquals(-1f, launcher.get().getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The activity is paused and stopped but not destroyed, so the stored values are checked
		// on the restart and resume path rather than on creation.
		launcher.pause().stop();
		click("Brightness control");
		click("Master volume control");
		seekBarOf(page(), "Brightness").setProgress(35);
		seekBarOf(page(), "Master volume").setProgress(72);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		launcher.restart().resume();
		assertEquals(0.35f, launcher.get().getWindow().getAttributes().screenBrightness, 0.001f);
		// With both switches back on, resuming must apply 35 as 0.35 brightness and 72 as max * 72
		// / 100 of the stream.
		assertEquals(max * 72 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** Clicks the swatch at the given place of the open colour picker. */
	private static void pickSwatch(int place) {
		Vector<ColorSwatch> swatches = new Vector<ColorSwatch>();
		// Swatches are gathered depth-first in child order, so place counts swatches in the order
		// they appear in the dialog's view tree.
		collect(dialog().getWindow().getDecorView(), swatches);
		swatches.get(place).performClick();
		idle();
	}

	/**
	 * A ColorSwatch is added without searching inside it, and any other ViewGroup is searched
	 * child by child.
	 */
	private static void collect(View root, Vector<ColorSwatch> swatches) {
		if (root instanceof ColorSwatch) {
			swatches.add((ColorSwatch) root);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				collect(((ViewGroup) root).getChildAt(i), swatches);
			}
		}
	}

	@Test
	public void blockDefaultsRowsStoreColoursSkipSwitchBeepAndMusicFolder() {
		// The Workout folder in the temp directory gives the Music Directory chooser an entry to
		// pick; mkdir returns false if the folder already exists, which fails the test.
		File workout = new File(manager.getSettings().getTempDir(), "Workout");
		assertTrue(workout.mkdir());
		open(0);
		for (String name : new String[] { "Action", "Rest", "Laps", "Clock", "Stopwatch" }) {
			assertNotNull(label(page(), name + " Block"));
		}
		MusicSettings rest = manager.getTimerCore().getDataSet().getBlockRestColor();
		View block = (View) label(page(), "Rest Block").getParent();

		click(block, "Choose a FOREGROUND color for this block");
		pickSwatch(5);
		// The picked foreground colour is stored in colour slot 0 and the background colour in
		// getColor, and each matches COLOR_PALETTE at the swatch's place.
		assertEquals(SettingViewFactory.COLOR_PALETTE[5], rest.colorAt(0));
		click(block, "Choose a BACKGROUND color for this block");
		pickSwatch(7);
		assertEquals(SettingViewFactory.COLOR_PALETTE[7], rest.getColor());

		// The skip switch is compared with the value read before the click, so the check holds
		// whatever its default is.
		boolean skip = rest.isSkipButtonEnabled();
		click(block, "Enable skip button");
		assertEquals(!skip, rest.isSkipButtonEnabled());

		click(block, "Start Beep tune");
		choose("A-Tone.mp3");
		confirm();
		assertEquals("A-Tone.mp3", rest.getStartBeepFile().getName());
		// The volume bar sits under the grandparent of the Start Beep tune label, the same layout
		// volumeOf relies on, but searched within this block only.
		find((View) label(block, "Start Beep tune").getParent().getParent(), SeekBar.class).setProgress(70);
		assertEquals(70, rest.getStartBeepVolume());

		click(block, "Music Directory");
		choose("Workout");
		confirm();
		assertEquals(workout, rest.getMusicDir());
	}
}
