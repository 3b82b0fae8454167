package com.zenbevex.library.android.countdown;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

final class SaveConfirmListener implements DialogInterface.OnClickListener {
    final TimerCounterDisplayPanel panel;

    SaveConfirmListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (TimerCounterDisplayPanel.debugLogging) {
            Log.i("aTimerCounterSaveToPresestsPanel", "SaveName = "
                    + panel.saveDialog.getEnteredName() + "\t Position = "
                    + panel.saveDialog.selectedIndex());
        }
        // Saves the current block at the spinner position chosen in the dialog, under the typed
        // name. The toast follows whenever replacePreset returns.
        panel.timerManager.replacePreset(panel.saveDialog.selectedIndex(),
                panel.saveDialog.getEnteredName(), panel.currentBlock);
        Toast.makeText(panel.context, "Saved to presets file",
                Toast.LENGTH_SHORT).show();
    }
}
