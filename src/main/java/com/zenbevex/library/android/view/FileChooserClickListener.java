/*
 * On a click, builds a FileChooserPopup from the stored settings and shows it with a title that
 * matches what may be picked. Results go through a FileChooserResultListener, which forwards them
 * to resultCallback and releases the popup's player. A new popup and a new result listener are
 * created on every click.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.dialog.FileChooserPopup;

import java.io.File;
import java.io.FilenameFilter;

class FileChooserClickListener implements View.OnClickListener {
	private final Context			context;
	private final File				startFile;
	private final boolean			selectDirectories, selectFiles, multiSelect;
	private final FilenameFilter	filter;
	private final File				startDirectory, initialFile;
	private final StringCallback	resultCallback;

	FileChooserClickListener(Context context, File startFile, boolean selectDirectories, boolean selectFiles, boolean multiSelect,
			FilenameFilter filter, File startDirectory, File initialFile, StringCallback resultCallback) {
		this.context = context;
		this.startFile = startFile;
		this.selectDirectories = selectDirectories;
		this.selectFiles = selectFiles;
		this.multiSelect = multiSelect;
		this.filter = filter;
		this.startDirectory = startDirectory;
		this.initialFile = initialFile;
		this.resultCallback = resultCallback;
	}

	@Override
	public void onClick(View v) {
		// The fifth argument is fixed to false here, and multiSelect is passed sixth.
		FileChooserPopup fileChooserPopup = new FileChooserPopup(context, startFile, selectDirectories, selectFiles, false, multiSelect,
				filter, startDirectory, initialFile);
		// selectFiles is passed as the success flag and selectDirectories as the cancel flag, so
		// onSuccess reaches resultCallback only when files are selectable, and onCancel only when
		// directories are.
		fileChooserPopup.setListener(new FileChooserResultListener(this, selectFiles, resultCallback, fileChooserPopup, selectDirectories));
		// If both flags are false, no branch matches and the popup is built but never shown.
		if (selectDirectories && selectFiles)
			fileChooserPopup.show("Choose a file or a directory");
		else if (selectDirectories)
			fileChooserPopup.show("Choose a directory");
		else if (selectFiles)
			fileChooserPopup.show("Choose a file");
	}
}
