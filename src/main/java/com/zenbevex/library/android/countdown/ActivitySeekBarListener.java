/*
 * Seek bar listener that stores each new progress value as the brightness value in the timer data
 * set. It then passes the same value to LevelApplier together with the activity.
 */
package com.zenbevex.library.android.countdown;

import android.app.Activity;
import android.widget.SeekBar;

import com.zenbevex.library.LevelApplier;

class ActivitySeekBarListener implements
        SeekBar.OnSeekBarChangeListener {

    final PreferencesFragment fragment;
    private final Activity activity;

    ActivitySeekBarListener(PreferencesFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

        // fromUser is not checked, so programmatic changes are stored too. The data set is written
        // before the level is applied, and nothing here catches a failure.
        fragment.manager.getTimerCore().getDataSet().setBrightnessValue(progress);
        LevelApplier.apply(activity, progress);
    }

}
