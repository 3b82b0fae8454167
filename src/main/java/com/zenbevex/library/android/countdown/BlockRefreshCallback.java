package com.zenbevex.library.android.countdown;

import android.widget.TextView;

import com.zenbevex.library.android.util.DialogCallback;

/**
 * <p>Description: Updates the block label and refreshes the views after the user confirmed a dialog.</p>
 * 
 */
class BlockRefreshCallback implements DialogCallback {

    private final int block;
    final TimerSettingsView owner;

    BlockRefreshCallback(TimerSettingsView owner, int block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public void onPositive(String message) {
        // The label's view id is block plus 4352.
        TextView timeText = (TextView) owner.container.findViewById(block + 4352);
        System.out.println("in OK...");
        timeText.setText(owner.blockList.elementAt(block).formatValue(false));
        owner.rebuild(true);
        if (owner.parentView != null) {
            owner.parentView.rebuild(true);
        }
        // The listener is notified last, so it sees the rebuilt views.
        if (owner.changeListener != null) {
            owner.changeListener.refresh();
        }
        System.out.println("OK done...");
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }
}
