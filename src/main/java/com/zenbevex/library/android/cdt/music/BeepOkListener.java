/*
 * OK handler of the beep settings dialog: copies the edited settings into the segment's own
 * reminder settings, then calls onPositive with an empty message.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

    class BeepOkListener implements DialogInterface.OnClickListener {

        final BeepSettingsDialog dialog;

        BeepOkListener(BeepSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialog.baseSettings.copyFrom(dialog.settings);
            dialog.callback.onPositive("");
        }
    }
