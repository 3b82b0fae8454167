/*
 * Spinner listener that stores the selected position as the GUI preset id in the timer data set.
 * Clearing the selection does nothing.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final PreferencesFragment fragment;

    SpinnerSelectionListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long index) {

        // The adapter position is stored, not the row id passed as index.
        fragment.manager.getTimerCore().getDataSet().setGuiPresetId(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
