package com.zenbevex.library.android.countdown;

/**
 * Posted to the container's queue so the toast appears after the click is handled.
 */
class LastBlockWarning implements Runnable {
    final TimerSettingsView owner;

    LastBlockWarning(TimerSettingsView timerSettingsView) {
        owner = timerSettingsView;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        owner.showToast(owner.container.getContext(), "The last block cannot be removed", 0);
    }
}
