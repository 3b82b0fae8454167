/*
 * DialogCallback that ignores every button, for dialogs whose result travels by another path.
 */
package com.zenbevex.library.android.dialog;

import com.zenbevex.library.android.util.DialogCallback;

class EmptyCallback implements DialogCallback {
    @Override
    public void onPositive(String text) {
        //Do nothing
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onNegative() {

    }
}
