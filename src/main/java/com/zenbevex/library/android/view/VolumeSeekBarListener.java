/*
 * Turns a seek bar position into a MediaPlayer volume after raising it to a minimum level. It
 * reports that level to a callback and shows the raw percentage.
 */
package com.zenbevex.library.android.view;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenbevex.library.manager.IntListener;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final int				minVolume;
	private final MediaPlayer		player;
	private final IntListener		volumeCallback;
	private final TextView			percentView;

	VolumeSeekBarListener(int minVolume, MediaPlayer player, IntListener volumeCallback, TextView percentView) {
		this.minVolume = minVolume;
		this.player = player;
		this.volumeCallback = volumeCallback;
		this.percentView = percentView;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int level = progress;
		// For example, a minVolume of 10 with progress 3 gives level 10.
		if (level < minVolume)
			level = minVolume;
		// Map the linear progress onto a logarithmic volume curve
		float volume = 0;
		if (level > 0)
			volume = (float) (1 - (Math.log(100 - Math.min(level, 99)) / Math.log(100)));
		player.setVolume(volume, volume);
		// The callback receives the raised level, while the label below shows the unraised
		// progress.
		volumeCallback.onValue(level);
		percentView.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
	}
}
