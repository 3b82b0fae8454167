package com.zenbevex.library.android.cdt.music;

import android.view.View;
import android.widget.TextView;

    /**
     * Moves the adjuster's position forward by 10 ms through stepForward. The adjuster does the
     * clamping.
     */
    class StepForwardSmallListener implements View.OnClickListener {

        private final PositionAdjuster adjuster;
        private final TextView timeLabel;
        final AudioPlayerDialog dialog;

        StepForwardSmallListener(AudioPlayerDialog dialog, PositionAdjuster adjuster, TextView timeLabel) {
            this.dialog = dialog;
            this.adjuster = adjuster;
            this.timeLabel = timeLabel;
        }

        @Override
        public void onClick(View view) {

            // Add 10 milliseconds to the position.
            adjuster.stepForward(timeLabel, 10);
        }
    }
