/*
 * Click handler for the A or B button of a time row: hands the row's label to its adjuster, which
 * copies the player's current position into A or B and redraws that label.
 */
package com.zenbevex.library.android.cdt.music;

import android.view.View;
import android.widget.TextView;

    class SetPositionListener implements View.OnClickListener {

        private final PositionAdjuster adjuster;
        private final TextView timeLabel;
        final AudioPlayerDialog dialog;

        SetPositionListener(AudioPlayerDialog dialog, PositionAdjuster adjuster, TextView timeLabel) {
            this.dialog = dialog;
            this.adjuster = adjuster;
            this.timeLabel = timeLabel;
        }

        @Override
        public void onClick(View view) {

            // Set current position.
            adjuster.setToPlayerPosition(timeLabel);
        }
    }
