/*
 * Opens the save-to-presets dialog over the current preset list and stops the panel. When the
 * timer manager is not active, it also replaces the panel's settings controller with a new one for
 * the host fragment.
 */
package com.zenbevex.library.android.countdown;

import android.app.AlertDialog;
import android.view.View;

import java.util.Vector;

class SaveToPresetsClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    SaveToPresetsClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (TimerCounterDisplayPanel.debugLogging) {
            System.out.println("Save to presets");
        }
        Vector presets = panel.timerManager.getPresetList();
        // With no preset list there is nowhere to save, so the click does nothing.
        if (presets != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
            // The confirm listener later reads the name and index from this same dialog view.
            builder.setView(panel.saveDialog.buildView(panel.context, presets,
                    panel.timerManager.getPresetIndex()));
            builder.setMessage("Save to Presets");
            builder.setCancelable(true);
            builder.setPositiveButton("Save it",
                    new SaveConfirmListener(panel));
            builder.setNegativeButton("Cancel", new SaveCancelListener(panel));
            builder.create().show();
            // The panel is stopped after the dialog is shown, so the timer does not run on under
            // it.
            panel.stop();
            if (!panel.timerManager.isActive()) {
                // The old controller is cleared before it is replaced, so only one settings
                // controller stays tied to the panel.
                if (panel.resourceReleaser != null) {
                    panel.resourceReleaser.clear();
                }
                panel.resourceReleaser = new com.zenbevex.library.android.dialog.SettingsPartController(
                        panel.context, panel.timerManager, panel.callback.getFragment());
            }
        }
    }
}
