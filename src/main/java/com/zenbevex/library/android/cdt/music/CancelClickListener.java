/*
 * Dialog Cancel handler: reports a negative result to the owner's callback without copying the
 * edited music settings back into the block.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MusicBlockSettings owner;

    CancelClickListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.callback.onNegative();
    }
}
