/*
 * Drives the playback control row that SettingViewFactory builds around a MediaPlayer, whose
 * Robolectric shadow reports a 60-second track. The test clicks children by index for play,
 * forward, rewind, pause and stop, then checks the player's playing state and position. Forward,
 * rewind and stop go through click(), which idles the main looper so that work a listener posts
 * runs before the next assertion. Play and pause are clicked directly.
 */
package com.zenbevex.library.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlaybackControlsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void controlsPlayPauseSeekAndStopThePlayer() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Every data source reports a 60000 ms duration and no preparation delay. This lets the
		// test prepare the empty temporary file below as if it were a real minute-long track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		File track = tmp.newFile("track.mp3");
		MediaPlayer player = new MediaPlayer();
		// prepareAudio must report success before the controls are built around the same player.
		assertTrue(SettingViewFactory.prepareAudio(activity, player, track.getAbsolutePath()));
		ViewGroup controls = (ViewGroup) SettingViewFactory.createPlaybackControls(activity, 3, 2, true, true, player);

		controls.getChildAt(0).performClick();                  // play
		assertTrue(player.isPlaying());
		click(controls, 3);                                     // forward
		click(controls, 3);
		click(controls, 1);                                     // rewind
		// Two forward steps and one rewind give 0 + STEP + STEP − STEP = STEP, so rewind is
		// expected to move back by the same amount that forward moves on.
		assertEquals(ForwardClickListener.STEP, player.getCurrentPosition());
		controls.getChildAt(2).performClick();                  // pause
		assertFalse(player.isPlaying());
		// Pausing stops playback but leaves the position where the seeks put it.
		assertEquals(ForwardClickListener.STEP, player.getCurrentPosition());

		controls.getChildAt(0).performClick();
		click(controls, 4);                                     // stop
		assertFalse(player.isPlaying());
		// Stop, pressed while playing again, both halts the player and returns it to position 0.
		assertEquals(0, player.getCurrentPosition());
	}

	/**
	 * Clicks the child at the given index and runs everything the click posted to the main looper.
	 */
	private static void click(ViewGroup controls, int button) {
		controls.getChildAt(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
