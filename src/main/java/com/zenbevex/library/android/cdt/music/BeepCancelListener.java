/*
 * Cancel handler of the beep settings dialog: it only calls onNegative, so the edited copy is
 * never written back to the segment.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

    class BeepCancelListener implements DialogInterface.OnClickListener {

        final BeepSettingsDialog dialog;

        BeepCancelListener(BeepSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialog.callback.onNegative();
        }
    }
