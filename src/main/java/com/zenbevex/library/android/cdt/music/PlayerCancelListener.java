/*
 * Cancel handler of the playback position dialog; it only calls onNegative, so the edited A and B
 * positions are not written back.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

    class PlayerCancelListener implements DialogInterface.OnClickListener {

        final AudioPlayerDialog dialog;

        PlayerCancelListener(AudioPlayerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialog.listener.onNegative();
        }
    }
