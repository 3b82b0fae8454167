package com.zenbevex.library.android.countdown;

import android.widget.TextView;

import com.zenbevex.library.android.util.DialogCallback;

/**
 * <p>Description: Updates the block label and refreshes the views after the user confirmed a dialog.</p>
 * 
 */
class PageLoadCallback implements DialogCallback {

    private final int pageIndex;
    final TimerSettingsView owner;

    PageLoadCallback(TimerSettingsView owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPositive(String message) {
        // The label's view id is pageIndex plus 4352.
        TextView pageLabel = (TextView) owner.container.findViewById(pageIndex + 4352);
        System.out.println("in OK...");
        pageLabel.setText(owner.blockList.elementAt(pageIndex).formatValue(false));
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
