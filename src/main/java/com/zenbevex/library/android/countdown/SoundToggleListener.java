/*
 * Click handler for the sound button. The Boolean tag on the holder's root records whether sound
 * is on, and each click flips it, swaps in the matching icon and turns the TimerController on or
 * off. createButtonRow sets that tag before any click. In both branches the button is left
 * enabled.
 */
package com.zenbevex.library.android.countdown;

import android.graphics.drawable.Drawable;
import android.view.View;

class SoundToggleListener implements View.OnClickListener
{
    final TimerCounterDisplayPanel panel;
    private final Drawable offIcon;
    private final Drawable onIcon;

    SoundToggleListener(TimerCounterDisplayPanel panel, Drawable offIcon, Drawable onIcon)
    {
        this.panel = panel;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
    }

    @Override
    public void onClick(View view)
    {
        BlockItemHolder holder = this.panel.soundButton.obtainHolder(false);
        if (holder.root.getTag().equals(true)) {
            holder.icon.setImageDrawable(this.offIcon);
            holder.root.setTag(false);
            this.panel.soundController.setEnabled(false);
            this.panel.soundButton.setEnabled(true);
        }
        else {
            holder.icon.setImageDrawable(this.onIcon);
            holder.root.setTag(true);
            this.panel.soundController.setEnabled(true);
            this.panel.soundButton.setEnabled(true);
        }
    }

}
