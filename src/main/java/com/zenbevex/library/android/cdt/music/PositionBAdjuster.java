/*
 * Moves stop position B in the dialog's edited settings and redraws the row's label. B is kept
 * between position A and the player's duration: forward steps are capped at the duration, while
 * backward steps and taken player positions are raised to A when they would fall at or below it.
 */
package com.zenbevex.library.android.cdt.music;

import android.widget.TextView;

/**
 * Changes position B and shows it on a text view.
 * 
 */
class PositionBAdjuster implements PositionAdjuster {

    final AudioPlayerDialog dialog;
    
    PositionBAdjuster(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void stepForward(TextView component, int unit) {
        int position = dialog.blockSettings.getStopPosition() + unit;
        // Forward cap example: duration 60000, B 59800 and a step of 500 give 60300, which is
        // stored as 60000.
        int maxDuration = dialog.player.getDuration();
        if (position <= maxDuration) {
            dialog.blockSettings.setStopPosition(position);
        } else {
            dialog.blockSettings.setStopPosition(maxDuration);
        }
        dialog.setTimeText(component, dialog.blockSettings.getStopPosition());
    }

    @Override
    public void setToPlayerPosition(TextView component) {
        int newPosition = dialog.player.getCurrentPosition();
        int maxDuration = dialog.player.getDuration();
        // A player position at or past the duration is ignored and B stays as it is; a position
        // not after A sets B equal to A.
        if (newPosition < maxDuration) {
            if (newPosition > dialog.blockSettings.getStartPosition()) {
                dialog.blockSettings.setStopPosition(newPosition);
            } else {
                dialog.blockSettings.setStopPosition(dialog.blockSettings.getStartPosition());
            }
            dialog.setTimeText(component, dialog.blockSettings.getStopPosition());
        }
    }

    @Override
    public void stepBack(TextView component, int unit) {
        int position = dialog.blockSettings.getStopPosition() - unit;
        int positionA = dialog.blockSettings.getStartPosition();
        // Calculated position larger than start position
        if (position > positionA) {
            if (position > 0) {
                dialog.blockSettings.setStopPosition(position);
            } else {
                dialog.blockSettings.setStopPosition(0);
            }
        } else {
            // Example: A 2000, B 2300 and a step of 500 give 1800, which is not above A, so B
            // becomes 2000.
            dialog.blockSettings.setStopPosition(positionA);
        }
        dialog.setTimeText(component, dialog.blockSettings.getStopPosition());
    }
}
