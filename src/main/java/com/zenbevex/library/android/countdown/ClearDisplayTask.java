package com.zenbevex.library.android.countdown;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Posted by updateDisplayLater. clearText clears the counter text, totalTimeShown goes to
 * setTotalTimeShown, and both backgrounds return to black.
 */
class ClearDisplayTask implements Runnable
{
    final TimerCounterDisplayPanel panel;

    private final boolean clearText;
    private final boolean totalTimeShown;

    ClearDisplayTask(TimerCounterDisplayPanel panel, boolean clearText, boolean totalTimeShown)
    {
        this.panel = panel;
        this.clearText = clearText;
        this.totalTimeShown = totalTimeShown;
    }

    @Override
    public void run()
    {
        if (clearText) this.panel.counterText.setTime("", TextView.BufferType.SPANNABLE);

        this.panel.setTotalTimeShown(totalTimeShown);
        this.panel.panel.setBackgroundColor(Color.BLACK);

        this.panel.counterText.setBackgroundColor(Color.BLACK);
    }

}
