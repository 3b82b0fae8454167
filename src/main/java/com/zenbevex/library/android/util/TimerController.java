/*
 * Plays timer sounds in response to mode change events. onModesChangedAt reports the remaining
 * time to the progress listener and plays a start sound for a newly seen mode. At one remaining it
 * prepares the sound set by playPreset, and at zero it plays it. activeItem remembers the last
 * mode handled, so a repeat call for the same mode skips the start sound. A reset, a tick, a mode
 * switch or a lap update clears it. updateBlockMusic should run before events arrive so per-type
 * music settings exist.
 */
package com.zenbevex.library.android.util;

import android.content.Context;

import com.zenbevex.library.manager.FileProgressListener;
import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.ModeChangeListener;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.PathSettings;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerMode;
import com.zenbevex.library.manager.TimerSettings;

import java.util.HashMap;
import java.util.Map;

public class TimerController implements ModeChangeListener, TimerEventListener {

	final private FileProgressListener listener;
	private boolean enabled = true;
	private SoundPlayer player;
	/**
	 * Keyed by mode type, with the values stored as MusicSettings.
	 */
	private Map blockMusic = new HashMap();

	private TimerMode activeItem = null;

	public TimerController(Context context, boolean enabled, FileProgressListener listener) {
		player = new SoundPlayer(context);
		this.listener = listener;
		this.enabled = enabled;
	}

	public final synchronized boolean getEnabled() {
		return enabled;
	}

	public final synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onModesChangedAt(TimerMode current, TimerMode previous, Integer trigger) {
		if (enabled) {
			int remaining = current.getRemaining();
			PathSettings settings = current.getReminderSettings();
			if (settings.isEnabled() && listener != null) {
				listener.onProgress(remaining);
			}
			// The start sound plays only for a mode other than the last one handled, such as the
			// first call after activeItem was cleared.
			if (activeItem != current && settings.isEnabled()) {
				// blockMusic holds only keys 0, 1, 3 and 4 after updateBlockMusic. Any other type, or a
				// call before updateBlockMusic, gives null here.
				MusicSettings musicSettings = (MusicSettings) blockMusic.get(current.getType());

				// A read-only reminder plays its own file at the type's start volume, or at 100
				// when that type has no settings. Otherwise the type's start beep file is used,
				// and nothing new is loaded if that type has no settings.
				if (settings.isReadOnly()) {
					if (musicSettings != null) {
						int volume = musicSettings.getStartBeepVolume();
						player.loadFile(settings.getFile(), volume);
					} else {
						// default to 100
						player.loadFile(settings.getFile(), 100);
					}
				} else {
					if (musicSettings != null) {
						int volume = musicSettings.getStartBeepVolume();
						player.loadFile(musicSettings.getStartBeepFile(), volume);
					}
				}
				player.play();
			}
			// With one left and no previous mode, the source recorded by playPreset is prepared
			// asynchronously ahead of the zero step.
			if (remaining == 1 && previous == null && settings.isEnabled()) {
				player.reload();
			}
			// At zero the final sound plays and activeItem is cleared, so the next mode's start
			// sound is not suppressed; any other value marks current as handled.
			if (remaining == 0 && previous == null) {
				if (settings.isEnabled()) {
					player.play();
				}
				activeItem = null;
			} else {
				activeItem = current;
			}
		}
	}

	@Override
	public void onModesChanged(TimerMode previous, TimerMode current) {
		activeItem = null;
	}


	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onReset() {
		activeItem = null;
	}

	@Override
	public void onTick() {
		activeItem = null;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onModeSelected(TimerMode input) {
	}

	@Override
	public void onLapsUpdated(Sequence laps) {
		activeItem = null;
		// A non-empty lap sequence is reset to its start each time laps are updated.
		if (!laps.isEmpty()) {
			laps.reset();
		}
	}

	@Override
	public void onLapChanged(LapsMode laps, Integer trigger) {
	}

	public void release() {
		player = null;
	}

	public void updateBlockMusic(TimerSettings settings) {
		blockMusic.clear();
		blockMusic.put(0, settings.getBlockActionColor());
		blockMusic.put(1, settings.getBlockRestColor());
		blockMusic.put(3, settings.getBlockClockColor());
		blockMusic.put(4, settings.getBlockStopWatchColor());
	}

	public void playPreset(TimerSettings settings) {
		// Only records the final sound and its volume; reload prepares it later, at one remaining.
		player.setSource(settings.getSoundFinalizedFile(), settings.getSoundFinalizedVolume());
	}

}
