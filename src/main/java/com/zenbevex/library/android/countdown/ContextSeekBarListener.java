/*
 * Seek bar listener that stores each progress value as the volume value in the timer data set. It
 * then passes the same value to LevelApplier with the context given at construction.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.SeekBar;

import com.zenbevex.library.LevelApplier;

class ContextSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {

    final PreferencesFragment fragment;
    private final Context context;

    ContextSeekBarListener(PreferencesFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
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
        // Unlike ActivitySeekBarListener, failures here are caught and logged. If setVolumeValue
        // throws, LevelApplier is skipped for that change. fromUser is not checked.
        try {
            fragment.manager.getTimerCore().getDataSet().setVolumeValue(progress);
            LevelApplier.apply(context, progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
