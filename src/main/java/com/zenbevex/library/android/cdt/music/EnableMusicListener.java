package com.zenbevex.library.android.cdt.music;

import android.widget.CompoundButton;

class EnableMusicListener implements CompoundButton.OnCheckedChangeListener {
    final MusicBlockSettings owner;

    EnableMusicListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, final boolean value) {
        // Writes only to the edited copy, lets the overrule box follow, then refreshes which rows
        // are visible.
        owner.musicData.setMusicEnabled(value);
        owner.overruleBox.setEnabled(value);
        owner.updateVisibility();
    }
}
