package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

/**
 * Starts a paused player and pauses a playing one. The seek bar is the row's volume bar and is
 * left as it is.
 */
class PlayerToggleClickListener implements View.OnClickListener {
	private final MediaPlayer	player;
	private final SeekBar		seekBar;

	PlayerToggleClickListener(MediaPlayer player, SeekBar seekBar) {
		this.player = player;
		this.seekBar = seekBar;
	}

	@Override
	public void onClick(View v) {
		if (player.isPlaying()) player.pause();
		else player.start();
	}
}
