package com.zenbevex.library.android.cdt.music;

import android.widget.TextView;

/**
 * Moves a playback position and shows it on a label: to the player's position, or forward or
 * back by some milliseconds.
 */
public interface PositionAdjuster {
    void setToPlayerPosition(TextView label);

    void stepForward(TextView label, int milliseconds);

    void stepBack(TextView label, int milliseconds);
}
