/*
 * Prepares the file at a fixed path again with SettingViewFactory.prepareAudio each time the
 * player reports completion; AudioFileChooserCallback installs it, and the path can be null when
 * no file matched.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioFileChooserCallback	owner;
	private final Context			context;
	private final String			path;

	PlaybackCompletionListener(AudioFileChooserCallback owner, Context context, String path) {
		this.owner = owner;
		this.context = context;
		this.path = path;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		SettingViewFactory.prepareAudio(context, mp, path);
	}
}
