package com.zenbevex.library.android.countdown;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    StartClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (TimerCounterDisplayPanel.debugLogging) {
            System.out.println("Start pressed");
        }
        // The edit button, which now reads Skip, stays off until the first block's skip setting
        // arrives, the same steps as a ready Edit/Skip click.
        panel.timerManager.startRun();
        panel.setEditEnabled(true);
        panel.setEditEnabled(false);
    }
}
