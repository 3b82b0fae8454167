/*
 * Receives selections from the file browser and mirrors them in the chooser's path label, file
 * name field and audio preview.
 */
package com.zenbevex.library.android.dialog;

import android.media.MediaPlayer;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.view.SettingViewFactory;

import java.io.File;

/**
 * This callback updates the view of the chooser after getting a callback from file browser
 */
class FileChooserCallback implements StringCallback {

	private final FileChooserPopup self;

	FileChooserCallback(FileChooserPopup fileChooserPopup) {
		self = fileChooserPopup;
	}

	@Override
	public void onSuccess(String filePath) {
		File file = new File(filePath);
		String path = file.getParent();
		String name = file.getName();

		// With a name field, the label gets the parent folder and the field gets the name, so
		// /music/a.mp3 gives /music and a.mp3. Without one, the label holds the full path. When
		// file selection is off, the label is left unchanged.
		if (self.selectFiles) {
			if (self.hasFileNameField) {
				self.pathLabel.setText(path);
			} else {
				self.pathLabel.setText(filePath);
			}
		}

		if (self.hasFileNameField) {
			self.fileNameInput.setText(name);
		}
		if (self.playPreview) {
			// A player is created only if none exists, then prepared from the newly chosen path.
			if (self.mediaPlayer == null) {
				self.mediaPlayer = new MediaPlayer();
			}
			SettingViewFactory.prepareAudio(self.context, self.mediaPlayer, filePath);

		}

	}

	@Override
	public void onCancel(String filePath) {
		// On cancel the label shows the path reported by the browser.
		self.pathLabel.setText(filePath);
	}

	@Override
	public void onError(String filePath) {

	}


}
