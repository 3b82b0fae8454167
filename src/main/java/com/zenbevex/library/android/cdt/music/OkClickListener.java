/*
 * Applies the dialog on OK: when Adjust time is ticked, the block value becomes the clip length
 * rounded up to seconds (62500 minus 1000 ms gives 62), then the edited copy replaces the block
 * settings and the callback gets a positive result.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final MusicBlockSettings owner;

    OkClickListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (owner.adjustBox.isChecked()) {
            float time = owner.musicData.getStopPosition() - owner.musicData.getStartPosition();
            float seconds = time / 1000;
            int wholeSeconds = (int) Math.ceil(seconds);
            owner.block.setValue(wholeSeconds);
        }
        owner.blockData.copyFrom(owner.musicData);
        owner.callback.onPositive("");
    }
}
