package com.zenbevex.library.android.countdown;

import android.view.View;

class EditSkipClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    EditSkipClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        boolean ready = panel.timerManager.isReady();
        String label = panel.editButton.obtainHolder(false).label.getText()
                .toString();
        // Acts only while the button reads "Edit" or "Skip". A ready timer is started and the Skip
        // button waits for the first block's skip setting; otherwise the run is toggled.
        if (label.equals("Edit") || label.equals("Skip"))
            if (ready) {
                panel.timerManager.startRun();
                panel.setEditEnabled(true);
                panel.setEditEnabled(false);
            } else {
                panel.timerManager.toggleRun();
            }
    }
}
