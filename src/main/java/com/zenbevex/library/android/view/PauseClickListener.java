/*
 * Pauses the given MediaPlayer each time the view it is attached to is clicked.
 */
package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.view.View;

class PauseClickListener implements View.OnClickListener {
	private final MediaPlayer	player;

	PauseClickListener(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.pause();
	}
}
