/*
 * Forwards the popup's success and cancel results to the delegate and releases the popup's player
 * only when the matching flag is set; errors always pass through and always release it.
 */
package com.zenbevex.library.android.view;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.dialog.FileChooserPopup;

class FileChooserResultListener implements StringCallback {
	final FileChooserClickListener	owner;
	private final boolean			notifyOnDirectory;
	private final StringCallback	delegate;
	private final FileChooserPopup	chooser;
	private final boolean			notifyOnFile;

	FileChooserResultListener(FileChooserClickListener owner, boolean notifyOnDirectory, StringCallback delegate, FileChooserPopup chooser,
			boolean notifyOnFile) {
		this.owner = owner;
		this.notifyOnDirectory = notifyOnDirectory;
		this.delegate = delegate;
		this.chooser = chooser;
		this.notifyOnFile = notifyOnFile;
	}

	@Override
	public void onSuccess(String selectedFile) {
		// Set from selectFiles in FileChooserClickListener; when it is false, a success is ignored
		// and the player stays unreleased.
		if (notifyOnDirectory) {
			delegate.onSuccess(selectedFile);
			chooser.releasePlayer();
		}
	}

	@Override
	public void onCancel(String selectedFile) {
		// Set from selectDirectories; when it is false, a cancel is ignored in the same way.
		if (notifyOnFile) {
			delegate.onCancel(selectedFile);
			chooser.releasePlayer();
		}
	}

	@Override
	public void onError(String errorMessage) {
		delegate.onError(errorMessage);
		chooser.releasePlayer();
	}
}
