/*
 * When the player finishes, hands the same path back to SettingViewFactory.prepareAudio with that
 * player, so every completion prepares the same file again.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.media.MediaPlayer;

class PlayOnCompletionListener implements MediaPlayer.OnCompletionListener {
	private final Context	context;
	private final String	path;

	PlayOnCompletionListener(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		SettingViewFactory.prepareAudio(context, mp, path);
	}
}
