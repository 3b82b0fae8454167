/*
 * Holds a lap mode and a position so that the lower row can be updated later, when the runnable is
 * posted and run.
 */
package com.zenbevex.library.android.countdown;

class DeferredSelectRunnable implements Runnable {
    final private boolean notify;
    final private com.zenbevex.library.manager.LapsMode preset;
    final TimerCounterDisplayPanel panel;
    final private Integer position;

    DeferredSelectRunnable(TimerCounterDisplayPanel panel, boolean notify,
                           com.zenbevex.library.manager.LapsMode preset, Integer position) {
        this.panel = panel;
        this.notify = notify;
        this.preset = preset;
        this.position = position;
    }

    public void run() {
        // With notify false the runnable does nothing, so a caller can post it in every case and
        // let the flag decide.
        if (notify)
            panel.lowerRow.updateRow(preset, position);
    }
}
