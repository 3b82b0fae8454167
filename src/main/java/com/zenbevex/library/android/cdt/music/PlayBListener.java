/*
 * Play-from-B button handler: seeks the dialog's player to the edited stop position and starts
 * playback from there, so the end point can be heard.
 */
package com.zenbevex.library.android.cdt.music;

import android.view.View;

    class PlayBListener implements View.OnClickListener {

        final AudioPlayerDialog dialog;
        
        PlayBListener(AudioPlayerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View arg0) {
            dialog.player.seekTo(dialog.blockSettings.getStopPosition());
            dialog.player.start();
        }
    }
