/*
 * Reacts to the file entry row's result by writing the chosen path into the edited music copy and,
 * on success, opening an audio player dialog for that file. The dialog is kept in editor until
 * FileSelectCallback calls closeEditor, which releases it and clears the field.
 */
package com.zenbevex.library.android.cdt.music;

import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.util.DialogCallback;

import java.io.File;

class FileSelectListener implements StringCallback {

    final MusicBlockSettings owner;
    private AudioPlayerDialog editor;

    FileSelectListener(MusicBlockSettings musicBlockSettings) {
        this.owner = musicBlockSettings;
        editor = null;
    }

    @Override
    public void onSuccess(final String value) {
        owner.musicData.setFile(new File(value));

        editor = new AudioPlayerDialog(owner.context, new File(value), owner.musicData, createCallback());
        editor.showDialog("Music file settings");
    }

    @Override
    public void onError(final String value) {

    }

    @Override
    public void onCancel(final String value) {
        owner.musicData.setFile(new File(value));
    }

    private DialogCallback createCallback() {
        return new FileSelectCallback(this);
    }

    /**
     * The null check makes every call after the first do nothing until a new dialog is opened.
     */
    final void closeEditor() {
        if (editor != null) {
            editor.release();
            editor = null;
        }
    }
}
