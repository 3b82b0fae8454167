/*
 * Resets the player when a sound finishes, returning it to the idle state so StartSoundPlayer can
 * set a data source and prepare again.
 */
package com.zenbevex.library.android.util;

import android.media.MediaPlayer;

class ResetOnCompletionListener implements MediaPlayer.OnCompletionListener{

	final StartSoundPlayer owner;
	ResetOnCompletionListener(StartSoundPlayer owner){
		this.owner=owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer player) {
		player.reset();
	}

}
