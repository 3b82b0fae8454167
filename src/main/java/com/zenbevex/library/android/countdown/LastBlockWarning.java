/*
 * Posted by TimerSettingsView when a removal is refused; running it shows a short toast using the
 * container's context.
 */
package com.zenbevex.library.android.countdown;

import android.widget.Toast;

class LastBlockWarning implements Runnable {
    final TimerSettingsView owner;

    LastBlockWarning(TimerSettingsView timerSettingsView) {
        owner = timerSettingsView;
    }

    @Override
    public void run() {
        owner.showToast(owner.container.getContext(), "The last block cannot be removed", Toast.LENGTH_SHORT);
    }
}
