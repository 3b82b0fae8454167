/*
 * Handles the rename dialog's Cancel button by doing nothing, so the block keeps its name.
 */
package com.zenbevex.library.android.countdown;

import android.content.DialogInterface;

class CancelRenameListener implements DialogInterface.OnClickListener {
    final TimerSettingsView owner;

    CancelRenameListener(TimerSettingsView timerSettingsView) {
        owner = timerSettingsView;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
