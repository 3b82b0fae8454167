/*
 * Starts a prepared player only when StartSoundPlayer asked for playback, then clears the request
 * so later preparations stay silent.
 */
package com.zenbevex.library.android.util;

import android.media.MediaPlayer;

class StartOnPreparedListener implements MediaPlayer.OnPreparedListener{

	final StartSoundPlayer owner;
	StartOnPreparedListener(StartSoundPlayer owner){
		this.owner=owner;
	}
	
	@Override
	public void onPrepared(MediaPlayer player) {
		if (owner.startWhenPrepared){
			player.start();
			owner.startWhenPrepared=false;
		}
		
	}
}
