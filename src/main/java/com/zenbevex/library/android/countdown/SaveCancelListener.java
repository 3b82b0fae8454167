/*
 * Handles the Cancel button of the save-to-presets dialog. It saves nothing and only logs when
 * debug logging is on, and AlertDialog closes itself.
 */
package com.zenbevex.library.android.countdown;

import android.content.DialogInterface;
import android.util.Log;

final class SaveCancelListener implements DialogInterface.OnClickListener {
    final TimerCounterDisplayPanel panel;

    SaveCancelListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (TimerCounterDisplayPanel.debugLogging) {
            Log.i("aTimerCounterSaveToPresestsPanel", "Cancelled!! ");
        }
    }
}
