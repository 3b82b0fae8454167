/*
 * Checked-change listener that ignores every change; it holds its PresetImportDialog but never
 * reads it.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CompoundButton;

class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PresetImportDialog owner;

    NoOpCheckedListener(PresetImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    }
}
