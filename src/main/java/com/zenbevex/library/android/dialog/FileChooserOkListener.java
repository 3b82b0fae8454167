/*
 * On Ok, stops the preview and decides what to report from the label text and the chooser's flags.
 * setListener must have been called first, since listener starts as null.
 */
package com.zenbevex.library.android.dialog;

import android.content.DialogInterface;

import java.io.File;

/**
 * Handles the Ok button: stops the preview and reports the selected path to the listener
 */
class FileChooserOkListener implements DialogInterface.OnClickListener {

	private final FileChooserPopup self;

	FileChooserOkListener(FileChooserPopup fileChooserPopup) {
		self = fileChooserPopup;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (self.mediaPlayer != null) {
			self.mediaPlayer.stop();
			self.mediaPlayer.release();
		}
		// The label holds the folder when a name field is shown, and the full path otherwise.
		String filePath = self.pathLabel.getText().toString();

		// With a name field the result is folder + separator + typed name, so /music and a.mp3
		// give /music/a.mp3. The name is not checked against the disk.
		if (self.hasFileNameField) {
			String fileName = self.fileNameInput.getText().toString();
			if (self.selectFiles) {
				self.listener.onSuccess(filePath + File.separator + fileName);
			} else {
				System.out.println("[FileChooserPopup] Wrong 1");
				self.listener.onError(filePath);
			}

		} else {
			File file = new File(filePath);
			if (file.isFile()) {
				if (self.selectFiles) {
					self.listener.onSuccess(filePath);
				} else {
					System.out.println("[FileChooserPopup] Wrong 3");
					self.listener.onError(filePath);
				}
			} else if (file.isDirectory()) {
				if (self.selectFolders) {
					self.listener.onCancel(filePath);
				} else {
					System.out.println("[FileChooserPopup] Wrong 4");
					self.listener.onError(filePath);
				}
			}
		}
	}

}
