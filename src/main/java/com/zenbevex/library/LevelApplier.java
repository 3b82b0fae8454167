package com.zenbevex.library;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

/**
 * Applies a 0..100 level from the settings sliders: to the window brightness of an activity, or
 * to the music stream volume.
 */
public class LevelApplier {

	/**
	 * Sets the activity window's brightness, 100 being full brightness.
	 */
	public static void apply(Activity activity, int level) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.screenBrightness = level / 100f;
		activity.getWindow().setAttributes(params);
	}

	/**
	 * Sets the music stream volume, 100 being the stream's maximum.
	 */
	public static void apply(Context context, int level) {
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * level / 100, 0);
	}
}
