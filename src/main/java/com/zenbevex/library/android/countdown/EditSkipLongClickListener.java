/*
 * A long press on the Edit/Skip button resets the display while the button reads Edit or Skip.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

class EditSkipLongClickListener implements View.OnLongClickListener {
    final TimerCounterDisplayPanel panel;

    EditSkipLongClickListener(TimerCounterDisplayPanel timerCounterDisplayPanel) {
        this.panel = timerCounterDisplayPanel;
    }

    public boolean onLongClick(View v) {
        String label = panel.editButton.obtainHolder(false).label.getText()
                .toString();
        if (label.equals("Edit") || label.equals("Skip"))
            panel.resetDisplay();
        // Returning true consumes the long press, so Android fires no ordinary click after it.
        return true;
    }
}
