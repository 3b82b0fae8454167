/*
 * Checked-change listener that ignores every change; used for the Adjust time box, whose state is
 * read only when OK is pressed.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.CompoundButton;

class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MusicBlockSettings owner;

    NoopCheckedListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean value) {

    }
}
