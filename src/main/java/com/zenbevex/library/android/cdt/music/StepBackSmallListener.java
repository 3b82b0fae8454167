package com.zenbevex.library.android.cdt.music;

import android.view.View;
import android.widget.TextView;

    /**
     * Moves the adjuster's position back by 10 ms through applySize. The adjuster does the
     * clamping.
     */
    class StepBackSmallListener implements View.OnClickListener {

        private final TextStyler adjuster;
        private final TextView timeLabel;
        final AudioPlayerDialog dialog;

        StepBackSmallListener(AudioPlayerDialog dialog, TextStyler adjuster, TextView timeLabel) {
            this.dialog = dialog;
            this.adjuster = adjuster;
            this.timeLabel = timeLabel;
        }

        @Override
        public void onClick(View view) {

            // Reduce position by 10 milliseconds.
            adjuster.applySize(timeLabel, 10);
        }
    }
