/*
 * Completion handler that resets the MediaPlayer to its idle state after each sound, so a new data
 * source must be prepared before it can play again.
 */
package com.zenbevex.library.android.util;

import android.media.MediaPlayer;

class SoundPlayerResetListener implements MediaPlayer.OnCompletionListener {
	
	final SoundPlayer owner;
	
	SoundPlayerResetListener(SoundPlayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.reset();
	}
}
