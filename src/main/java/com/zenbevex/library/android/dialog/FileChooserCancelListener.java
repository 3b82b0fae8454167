/*
 * Stops and releases the preview player when Cancel is pressed, and does nothing when no player
 * exists.
 */
package com.zenbevex.library.android.dialog;

import android.content.DialogInterface;

/**
 * Handles the Cancel button: stops the preview player
 */

class FileChooserCancelListener implements DialogInterface.OnClickListener {

	private final FileChooserPopup self;

	FileChooserCancelListener(FileChooserPopup fileChooserPopup) {
		self = fileChooserPopup;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (self.mediaPlayer != null) {
			self.mediaPlayer.stop();
			self.mediaPlayer.release();
		}

	}

}
