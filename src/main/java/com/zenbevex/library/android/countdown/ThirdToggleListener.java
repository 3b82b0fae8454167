/*
 * Check change listener that sets the timer data set's brightness control enable flag to the
 * checked state and then refreshes the fragment.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class ThirdToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PreferencesFragment fragment;

    ThirdToggleListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton,
            boolean isChecked) {
        // The refresh follows the setter, so the fragment is redrawn after the flag changes. An
        // exception from either call is logged, and a throwing setter skips the refresh.
        try {
            fragment.manager.getTimerCore().getDataSet().setBrightnessControlEnable(isChecked);
            fragment.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
