/*
 * Play-from-A button handler: seeks the dialog's player to the edited start position and starts
 * playback from that point.
 */
package com.zenbevex.library.android.cdt.music;

import android.view.View;

    class PlayAListener implements View.OnClickListener {

        final AudioPlayerDialog dialog;
        
        PlayAListener(AudioPlayerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View arg0) {
            dialog.player.seekTo(dialog.blockSettings.getStartPosition());
            dialog.player.start();
        }
    }
