/*
 * Posted to run refreshCounter on the panel from the thread that handles the post.
 */
package com.zenbevex.library.android.countdown;

class RefreshRunnable implements Runnable {
    final TimerCounterDisplayPanel panel;

    RefreshRunnable(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.refreshCounter();
    }
}
