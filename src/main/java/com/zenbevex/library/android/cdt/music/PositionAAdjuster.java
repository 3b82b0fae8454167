/*
 * Moves start position A in the dialog's edited settings and redraws the row's label. A is kept
 * between 0 and position B: steps are clamped at both ends, and the player's position is taken
 * only while it lies before the track's duration.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.TextView;

/**
 * Changes position A and shows it on a text view.
 * 
 */
class PositionAAdjuster implements PositionAdjuster {

    final AudioPlayerDialog dialog;
    
    PositionAAdjuster(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void stepForward(TextView component, int unit) {
        // Forward steps stop at B, e.g. A 9800, B 10000 and a step of 500 give 10300, which is
        // stored as 10000.
        int position = dialog.blockSettings.getStartPosition() + unit;
        int stopPos = dialog.blockSettings.getStopPosition();
        if (position <= stopPos) {
            dialog.blockSettings.setStartPosition(position);
        } else {
            dialog.blockSettings.setStartPosition(stopPos);
        }
        // The label is redrawn from the stored value, so it shows the clamped result rather than
        // the raw sum.
        dialog.setTimeText(component, dialog.blockSettings.getStartPosition());
    }

    @Override
    public void setToPlayerPosition(TextView component) {
        // Takes the player's position, never past B. A position at or past the duration is
        // ignored.
        int newPos = dialog.player.getCurrentPosition();
        int duration = dialog.player.getDuration();
        if (newPos < duration) {
            dialog.blockSettings.setStartPosition(Math.min(newPos, dialog.blockSettings.getStopPosition()));
            dialog.setTimeText(component, dialog.blockSettings.getStartPosition());
        }
    }

    @Override
    public void stepBack(TextView component, int unit) {
        // Backward steps stop at zero, e.g. A 300 minus 500 gives -200, which is stored as 0.
        int position = dialog.blockSettings.getStartPosition() - unit;
        if (position > 0) {
            dialog.blockSettings.setStartPosition(position);
        } else {
            dialog.blockSettings.setStartPosition(0);
        }
        dialog.setTimeText(component, dialog.blockSettings.getStartPosition());
    }
}
