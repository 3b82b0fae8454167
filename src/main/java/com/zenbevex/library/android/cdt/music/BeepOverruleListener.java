/*
 * Ties a checkbox to the beep settings dialog: the checked state becomes the read-only flag of the
 * dialog's settings, and then the dialog updates its beep file visibility.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.CompoundButton;

class BeepOverruleListener implements CompoundButton.OnCheckedChangeListener {

    final BeepSettingsDialog dialog;
    
    BeepOverruleListener(BeepSettingsDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.settings.setReadOnly(isChecked);
        dialog.updateBeepFileVisibility();
    }
}
