/*
 * Stops playback on a click by pausing and rewinding to the start.
 */
package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.view.View;

class StopClickListener implements View.OnClickListener {
	private final MediaPlayer	player;

	StopClickListener(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		// A player that is not playing is left where it is; pause, unlike stop, keeps the player
		// prepared so it can start again without preparing.
		if (player != null && player.isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}
}
