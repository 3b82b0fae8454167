/*
 * Handles the Stop button by calling toggleRun on the timer manager, the same call the Edit/Skip
 * button makes for a timer that is not ready.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    StopClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (TimerCounterDisplayPanel.debugLogging) {
            System.out.println("Stop pressed");
        }
        panel.timerManager.toggleRun();
    }
}
