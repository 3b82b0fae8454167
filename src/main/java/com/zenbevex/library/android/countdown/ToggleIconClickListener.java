/*
 * Switches all music on or off when the music button is tapped. The button's root view tag holds
 * the current state as a Boolean, and the icon is swapped to match.
 */
package com.zenbevex.library.android.countdown;

import android.graphics.drawable.Drawable;
import android.view.View;

class ToggleIconClickListener implements View.OnClickListener {
    private final Drawable offIcon;
    private final Drawable onIcon;
    final TimerCounterDisplayPanel panel;

    ToggleIconClickListener(TimerCounterDisplayPanel panel,
                            Drawable onIcon, Drawable offIcon) {
        this.panel = panel;
        this.onIcon = onIcon;
        this.offIcon = offIcon;
    }

    public void onClick(View v) {
        BlockItemHolder holder = panel.musicButton.obtainHolder(false);
        // The tag has to be set before the first tap. A null tag throws NullPointerException, and
        // any value other than true is taken as off.
        if (holder.root.getTag().equals(true)) {
            holder.icon.setImageDrawable(onIcon);
            holder.root.setTag(false);
            // A true tag switches music off and shows onIcon. The other branch shows offIcon and
            // switches music on, and each branch flips the tag.
            panel.musicManager.setAllMusicEnabled(false);
        } else {
            holder.icon.setImageDrawable(offIcon);
            holder.root.setTag(true);
            panel.musicManager.setAllMusicEnabled(true);
        }
    }
}
