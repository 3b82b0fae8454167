/*
 * Check change listener that writes the new checked state straight into the timer data set's sound
 * enable flag, without refreshing the fragment.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class FifthToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment fragment;

    FifthToggleListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
            boolean isChecked) {
        fragment.manager.getTimerCore().getDataSet().setSoundEnable(
                isChecked);

    }
}
