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
        // Enables the edit button and disables the music button, the same steps as a ready
        // Edit/Skip click.
        panel.timerManager.startRun();
        panel.setEditEnabled(true);
        panel.setMusicEnabled(false);
    }
}
