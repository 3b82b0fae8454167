/*
 * Master toggle for the timer options. Its checked state becomes the enabled state of every box in
 * blockBoxes, and ApplyPresetsCallback ignores disabled boxes even when they are checked.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Vector;

class CheckBoxToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PresetImportDialog owner;

    CheckBoxToggleListener(PresetImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        for (CheckBox btn : (Vector<CheckBox>) owner.blockBoxes) {
            btn.setEnabled(b);
        }
    }
}
