/*
 * Opens a FileChooserPopup at the path currently shown in the text view.
 * FileChooserPathResultListener writes the picked path back into that view, forwards it to
 * resultCallback and releases the popup's player, so the next click starts from the last chosen
 * path.
 */
package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.TextView;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.dialog.FileChooserPopup;

import java.io.File;
import java.io.FilenameFilter;

class FileChooserPathClickListener implements View.OnClickListener {
	private final TextView			pathView;
	private final boolean			selectDirectories, selectFiles, multiSelect;
	private final FilenameFilter	filter;
	private final File				startDirectory, initialFile;
	private final StringCallback	resultCallback;

	FileChooserPathClickListener(TextView pathView, boolean selectDirectories, boolean selectFiles, boolean multiSelect, FilenameFilter filter,
			File startDirectory, File initialFile, StringCallback resultCallback) {
		this.pathView = pathView;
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
		// Concatenating with an empty string turns the CharSequence into a String.
		String currentPath = "" + pathView.getText();
		// Here multiSelect is passed fifth and the sixth argument is fixed to false, the reverse
		// of the order in FileChooserClickListener.
		FileChooserPopup fileChooserPopup = new FileChooserPopup(pathView.getContext(), new File(currentPath), selectDirectories, selectFiles,
				multiSelect, false, filter, startDirectory, initialFile);
		// selectFiles gates onSuccess and selectDirectories gates onCancel in the result listener.
		fileChooserPopup.setListener(new FileChooserPathResultListener(this, selectFiles, pathView, resultCallback, fileChooserPopup,
				selectDirectories));
		// If neither kind is selectable, the popup is never shown.
		if (selectDirectories && selectFiles)
			fileChooserPopup.show("Choose a file or a directory");
		else if (selectDirectories)
			fileChooserPopup.show("Choose a directory");
		else if (selectFiles)
			fileChooserPopup.show("Choose a file");
	}
}
