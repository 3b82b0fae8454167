package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Seeks the player by STEP milliseconds, kept within 0 and its duration.
 */
class RewindClickListener implements View.OnClickListener {
	static final int			STEP = 5000;
	private final MediaPlayer	player;

	RewindClickListener(MediaPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.seekTo(Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() - STEP)));
	}
}
