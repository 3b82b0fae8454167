/*
 * Enables or disables every checkbox in the owning dialog's startupBoxes to match the new checked
 * state of the button it listens to.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Vector;

class ChildToggleListener implements CheckBox.OnCheckedChangeListener {

    final PresetImportDialog owner;

    ChildToggleListener(PresetImportDialog obj) {
        owner = obj;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean state) {
        for (CheckBox cbx : (Vector<CheckBox>) owner.startupBoxes) {
            cbx.setEnabled(state);
        }
    }
}
