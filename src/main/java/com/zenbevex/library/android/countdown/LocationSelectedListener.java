/*
 * Fills the name field of the save dialog when a preset location is picked in its spinner.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevex.library.manager.Sequence;

import java.util.Vector;

class LocationSelectedListener implements AdapterView.OnItemSelectedListener {
    final SaveToPresetsDialogView dialog;
    private final Vector presets;

    LocationSelectedListener(SaveToPresetsDialogView dialog, Vector presets) {
        this.dialog = dialog;
        this.presets = presets;
    }

    public void onItemSelected(AdapterView parent, View v, int position,
                               long id) {
        // The spinner adapter is built from this same vector, so position indexes it directly. The
        // field takes the chosen preset's name.
        dialog.locationEdit.setText(((Sequence) presets.get(position)).getName());
        // Selecting the whole text lets typing replace the old name outright.
        dialog.locationEdit.selectAll();
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
