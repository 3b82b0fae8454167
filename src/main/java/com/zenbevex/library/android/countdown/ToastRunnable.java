/*
 * Posted by EditDoneSkipClickListener to show one validation message as a long toast, with the
 * context taken from the panel's root view.
 */
package com.zenbevex.library.android.countdown;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final String message;
    final EditDoneSkipClickListener owner;

    ToastRunnable(EditDoneSkipClickListener editDoneSkipListener, String message) {
        this.owner = editDoneSkipListener;
        this.message = message;
    }

    public void run() {
        owner.panel.showToast(owner.panel.panel.getContext(),
                message, Toast.LENGTH_LONG);
    }
}
