/*
 * Receives the popup's result and, in this order, writes the chosen path into the text view,
 * forwards it to the delegate and releases the popup's player. Success and cancel are each gated
 * by a flag fixed at construction; when that flag is false the callback is dropped and the text,
 * delegate and player are left untouched.
 */
package com.zenbevex.library.android.view;

import android.widget.TextView;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.dialog.FileChooserPopup;

class FileChooserPathResultListener implements StringCallback {
	final FileChooserPathClickListener	owner;
	private final boolean				notifyOnDirectory;
	private final TextView				pathView;
	private final StringCallback		delegate;
	private final FileChooserPopup		chooser;
	private final boolean				notifyOnFile;

	FileChooserPathResultListener(FileChooserPathClickListener owner, boolean notifyOnDirectory, TextView pathView, StringCallback delegate,
			FileChooserPopup chooser, boolean notifyOnFile) {
		this.owner = owner;
		this.notifyOnDirectory = notifyOnDirectory;
		this.pathView = pathView;
		this.delegate = delegate;
		this.chooser = chooser;
		this.notifyOnFile = notifyOnFile;
	}

	@Override
	public void onSuccess(String selectedFile) {
		// This flag receives the click listener's selectFiles.
		if (notifyOnDirectory) {
			pathView.setText(selectedFile);
			delegate.onSuccess(selectedFile);
			chooser.releasePlayer();
		}
	}

	@Override
	public void onCancel(String selectedFile) {
		// This flag receives the click listener's selectDirectories.
		if (notifyOnFile) {
			pathView.setText(selectedFile);
			delegate.onCancel(selectedFile);
			chooser.releasePlayer();
		}
	}

	@Override
	public void onError(String errorMessage) {
		// Errors are always forwarded and always release the player, whatever the flags.
		delegate.onError(errorMessage);
		chooser.releasePlayer();
	}
}
