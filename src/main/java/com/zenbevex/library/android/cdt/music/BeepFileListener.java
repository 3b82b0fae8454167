/*
 * Receives the path picked in the file chooser and stores it as the beep file of the edited
 * settings; cancel and error callbacks leave the settings unchanged.
 */
package com.zenbevex.library.android.cdt.music;

import java.io.File;

import com.zenbevex.library.android.countdown.StringCallback;

    class BeepFileListener implements StringCallback {

        final BeepSettingsDialog dialog;

        BeepFileListener(BeepSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess(String path) {
            dialog.settings.setFile(new File(path));
        }

        @Override
        public void onCancel(String path) {
        }

        @Override
        public void onError(String path) {
        }
    }
