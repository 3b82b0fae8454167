/*
 * Drives the Edit/Done/Skip button by its current label. Edit opens both rows for editing. Skip
 * skips the running block. Any other label, taken as Done, validates the block, shows its messages
 * as toasts, and locks the upper row. Edit and Done both end by resetting the run.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

import java.util.Vector;

class EditDoneSkipClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    EditDoneSkipClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (TimerCounterDisplayPanel.debugLogging) {
            System.out.println("Edit/Done/Skip pressed");
        }
        // The button is enabled first, so it stays usable whatever the branch below does.
        panel.setEditEnabled(true);
        BlockItemHolder button = panel.editButton.obtainHolder(false);
        if (button.label.getText().toString().equals("Edit")) {
            panel.upperRow.setBlockList(panel.currentBlock, true);
            panel.lowerRow.setBlockList(panel.currentBlock, true);
            // The button states switch to editing mode before the run is reset.
            panel.updateButtonStates(true, false);
            panel.timerManager.resetRun();
        } else if (button.label.getText().toString().equals("Skip")) {
            if (TimerCounterDisplayPanel.debugLogging) {
                System.out.println("[TimerDisplayPanel] SKIP");
            }
            panel.timerManager.skipCurrent();
        } else {
            panel.updateButtonStates(false, false);
            // An invalid block posts each message as its own toast and keeps the lower row
            // editable so it can be corrected. The upper row is locked either way.
            if (!panel.currentBlock.validate()) {
                for (String message : (Vector<String>) panel.currentBlock.getMessages()) {
                    panel.panel.post(new ToastRunnable(this, message));
                }
                panel.lowerRow.setBlockList(panel.currentBlock, true);
            }
            panel.upperRow.setBlockList(panel.currentBlock, false);
            panel.timerManager.resetRun();
        }
    }
}
