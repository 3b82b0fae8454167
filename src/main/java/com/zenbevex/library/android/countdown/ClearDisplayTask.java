package com.zenbevex.library.android.countdown;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Posted by updateDisplayLater. testing2 clears the counter text, testing3 goes to
 * setTotalTimeShown, and both backgrounds return to black.
 */
class ClearDisplayTask implements Runnable
{
    final TimerCounterDisplayPanel panel;

    private final boolean testing2;
    private final boolean testing3;

    ClearDisplayTask(TimerCounterDisplayPanel panel, boolean testing, boolean testing3)
    {
        this.panel = panel;
        this.testing2 = testing;
        this.testing3 = testing3;
    }

    @Override
    public void run()
    {
        if (testing2) this.panel.counterText.setTime("", TextView.BufferType.SPANNABLE);

        this.panel.setTotalTimeShown(testing3);
        this.panel.panel.setBackgroundColor(Color.BLACK);

        this.panel.counterText.setBackgroundColor(Color.BLACK);
    }

}
