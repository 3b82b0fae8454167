/*
 * OK handler of the playback position dialog: writes the edited A and B positions into the block's
 * original music settings, then calls onPositive with an empty message.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

    class PlayerOkListener implements DialogInterface.OnClickListener {

        final AudioPlayerDialog dialog;

        PlayerOkListener(AudioPlayerDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialog.blockData.copyFrom(dialog.blockSettings);
            dialog.listener.onPositive("");
        }
    }
