/*
 * Ties a compound button to one MusicBlockSettings object. The button's checked state drives that
 * object's overwrite-default flag, and the listener keeps no state beyond the owner reference.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.CompoundButton;

class MusicOverruleListener implements CompoundButton.OnCheckedChangeListener {
    final MusicBlockSettings owner;

    MusicOverruleListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean value) {
        // Stores the flag in the copy, then refreshes row visibility.
        owner.musicData.setOverwriteDefault(value);
        owner.updateVisibility();
    }
}
