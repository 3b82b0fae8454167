/*
 * Enables the section headers with the import-settings state, and each section's children only
 * when that state is on and that section's header is checked.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Vector;

class ToggleEnableListener implements CheckBox.OnCheckedChangeListener {
    ToggleEnableListener(PresetImportDialog obj) {
        this.owner = obj;
    }

    final PresetImportDialog owner;

    @Override
    public void onCheckedChanged(CompoundButton button, boolean state) {
        for (CheckBox cbx : (Vector<CheckBox>) owner.groupBoxes) {
            cbx.setEnabled(state);
        }
        for (CheckBox cbx : (Vector<CheckBox>) owner.blockBoxes) {
            // Index 0 is the general settings header because buildFromPath builds that section
            // before the startup one, whose header is index 1.
            cbx.setEnabled(state && (((CheckBox) owner.groupBoxes.get(0)).isChecked()));
        }
        for (CheckBox cbx : (Vector<CheckBox>) owner.startupBoxes) {
            cbx.setEnabled(state && (((CheckBox) owner.groupBoxes.get(1)).isChecked()));
        }
        for (CheckBox cbx : (Vector<CheckBox>) owner.thirdBoxes) {
            cbx.setEnabled(state && (((CheckBox) owner.groupBoxes.get(2)).isChecked()));
        }
    }
}
