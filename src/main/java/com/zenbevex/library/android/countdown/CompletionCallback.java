/*
 * Runs after a dialog is confirmed: rebuilds the owning settings view, then its parent view when
 * one is set, then notifies the change listener when one is present. Cancel and neutral do
 * nothing.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.util.DialogCallback;

class CompletionCallback implements DialogCallback{
    
    final TimerSettingsView owner;
    
    CompletionCallback(TimerSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(String message) {
        owner.rebuild(true);
        if (owner.parentView != null) {
            owner.parentView.rebuild(true);
        }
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
