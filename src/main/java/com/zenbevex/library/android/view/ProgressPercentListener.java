/*
 * Shows a seek bar's progress as a percentage label and forwards progress changes to another
 * listener.
 */
package com.zenbevex.library.android.view;

import android.widget.SeekBar;
import android.widget.TextView;

class ProgressPercentListener implements SeekBar.OnSeekBarChangeListener {
	private final TextView						percentView;
	private final SeekBar.OnSeekBarChangeListener	delegate;

	ProgressPercentListener(TextView percentView, SeekBar.OnSeekBarChangeListener delegate) {
		this.percentView = percentView;
		this.delegate = delegate;
	}

	/**
	 * Touch start and stop are dropped here, so the delegate never hears about them.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The raw progress is printed unscaled, so a progress of 42 shows "42%" whatever the bar's
		// maximum is.
		percentView.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
		delegate.onProgressChanged(seekBar, progress, fromUser);
	}
}
