package com.zenbevex.library.android.cdt.music;

import android.view.View;
import android.widget.TextView;

    /**
     * Moves the adjuster's position back by 500 ms through stepBack. The adjuster does the
     * clamping.
     */
    class StepBackLargeListener implements View.OnClickListener {

        private final PositionAdjuster adjuster;
        private final TextView timeLabel;
        final AudioPlayerDialog dialog;

        StepBackLargeListener(AudioPlayerDialog dialog, PositionAdjuster adjuster, TextView timeLabel) {
            this.dialog = dialog;
            this.adjuster = adjuster;
            this.timeLabel = timeLabel;
        }

        @Override
        public void onClick(View view) {

            // Reduce position by 500 milliseconds.
            adjuster.stepBack(timeLabel, 500);
        }
    }
