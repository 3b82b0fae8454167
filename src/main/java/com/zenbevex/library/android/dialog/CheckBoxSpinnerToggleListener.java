/*
 * Master toggle for the preset rows. Its checked state becomes the enabled state of every preset
 * box and spinner in PresetImportDialog, so ApplyPresetsCallback skips those rows while it is off.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import java.util.Vector;

class CheckBoxSpinnerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PresetImportDialog owner;

    CheckBoxSpinnerToggleListener(PresetImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The unchecked cast assumes presetBoxes holds only CheckBox items.
        for (CheckBox btn : (Vector<CheckBox>) owner.presetBoxes) {
            btn.setEnabled(b);
        }
        //We enable or disable spinners
        for (Spinner btn : (Vector<Spinner>) owner.spinners) {
            btn.setEnabled(b);
        }
    }
}
