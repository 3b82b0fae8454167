/*
 * Check change listener that writes the checked state into the timer data set's simplified GUI
 * flag; the fragment is not refreshed afterward.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class FirstToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment fragment;

    FirstToggleListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
            boolean isChecked) {
        fragment.manager.getTimerCore().getDataSet().setUseSimplifiedGui(
                isChecked);

    }
}
