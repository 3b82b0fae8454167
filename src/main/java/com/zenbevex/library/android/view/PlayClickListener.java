/*
 * Starts or resumes the given MediaPlayer each time the view it is attached to is clicked.
 */
package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.view.View;

class PlayClickListener implements View.OnClickListener {
	private final MediaPlayer	player;

	PlayClickListener(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.start();
	}
}
