/*
 * Posted on each timer update. It writes the counter text and colour, resets the lower row, and
 * may play the block's extra beep.
 */
package com.zenbevex.library.android.countdown;

import android.widget.TextView;

import com.zenbevex.library.android.util.SoundPlayer;
import com.zenbevex.library.manager.MusicSettings;

class DisplayTextUpdater implements Runnable {
    private final int textColor;
    private final String text;
    final TimerCounterDisplayPanel panel;
    private final com.zenbevex.library.manager.TimerMode preset;
    private final Integer index;
    private final boolean refreshPreset;

    DisplayTextUpdater(TimerCounterDisplayPanel panel, int textColor, String text,
                       boolean refreshPreset, com.zenbevex.library.manager.TimerMode preset, Integer index) {
        this.panel = panel;
        this.textColor = textColor;
        this.text = text;
        this.refreshPreset = refreshPreset;
        this.preset = preset;
        this.index = index;
    }

    public void run() {
        panel.counterText.setTextColor(textColor);
        panel.counterText.setTime(text, TextView.BufferType.SPANNABLE);
        // Drawable state is refreshed so the new colour shows at once.
        panel.counterText.refreshDrawableState();
        // The lower row goes back to the stored values on every update, so a running count shows
        // only while refreshPreset is set.
        panel.lowerRow.clear();
        if (refreshPreset)
            panel.lowerRow.updateRow(preset, index);

        // The music settings are looked up per block, so each block type can have its own
        // extra-beep file, time and volume.
        MusicSettings settings = panel.timerState.getBlockColor(preset);
        if (settings.isExtraBeepEnabled()) {
            int interval = settings.getExtraBeepTime();
            int maxValue = settings.getExtraBeepVolume();
            // The beep fires when getRemaining() is one less than the set time. With an extra-beep
            // time of 10, it plays on the update where getRemaining() returns 9. Each match builds
            // a new SoundPlayer at the configured volume.
            if (preset.getRemaining() + 1 == interval) {
                SoundPlayer player = new SoundPlayer(panel.context);
                player.loadFile(settings.getExtraBeepFile(), maxValue);
                player.play();
            }
        }
    }
}
