/*
 * Wraps a file-chooser StringCallback so that a chosen path goes to the wrapped callback first and
 * is then previewed as audio. On success or cancel, the path is narrowed through the filter to a
 * single matching file. That file is handed to SettingViewFactory.prepareAudio with the shared
 * player. A completion listener then prepares the same file again each time playback ends. Errors
 * are only forwarded.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenbevex.library.android.countdown.StringCallback;

import java.io.File;
import java.io.FilenameFilter;

class AudioFileChooserCallback implements StringCallback {
	private final StringCallback	delegate;
	private final FilenameFilter	filter;
	private final Context			context;
	private final MediaPlayer		player;

	AudioFileChooserCallback(StringCallback delegate, FilenameFilter filter, Context context, MediaPlayer player) {
		this.delegate = delegate;
		this.filter = filter;
		this.context = context;
		this.player = player;
	}

	@Override
	public void onSuccess(String selectedFile) {
		delegate.onSuccess(selectedFile);
		playSelectedFile(selectedFile);
	}

	@Override
	public void onCancel(String selectedFile) {
		delegate.onCancel(selectedFile);
		playSelectedFile(selectedFile);
	}

	@Override
	public void onError(String errorMessage) {
		delegate.onError(errorMessage);
	}

	private void playSelectedFile(String selectedFile) {
		// The chosen path may be a directory; findFirstFile reduces it to one file the filter
		// accepts, or to null when none is found.
		selectedFile = SettingViewFactory.findFirstFile(new File(selectedFile), filter);
		if (selectedFile != null)
			SettingViewFactory.prepareAudio(context, player, selectedFile);
		// The listener is installed even when no file was found, and then it holds a null path.
		player.setOnCompletionListener(new PlaybackCompletionListener(this, context, selectedFile));
	}
}
