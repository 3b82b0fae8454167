/*
 * Handles the beep enable box: stores the flag in the edited settings, enables the overrule box to
 * match, then rechecks the file row, which shows only when enable and overrule are both set.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.CompoundButton;

    class BeepEnableListener implements CompoundButton.OnCheckedChangeListener {

        final BeepSettingsDialog dialog;

        BeepEnableListener(BeepSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            dialog.settings.setEnabled(isChecked);
            dialog.overruleBox.setEnabled(isChecked);
            dialog.updateBeepFileVisibility();
        }
    }
