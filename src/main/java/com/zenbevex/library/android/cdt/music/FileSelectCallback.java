/*
 * Handles the result of the audio player dialog opened after a file pick: every button releases
 * that dialog, and only the positive one also refreshes the time label.
 */
package com.zenbevex.library.android.cdt.music;

import com.zenbevex.library.android.util.DialogCallback;

class FileSelectCallback implements DialogCallback {
    final FileSelectListener owner;

    FileSelectCallback(FileSelectListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPositive(final String ignore) {
        owner.closeEditor();
        owner.owner.updateTimeLabel();
    }

    @Override
    public void onNegative() {
        owner.closeEditor();
    }

    @Override
    public void onNeutral() {
        owner.closeEditor();
    }
}
