/*
 * Runnable that onStart posts to the edit button: on the UI thread it updates block music from the
 * settings, restores the Stop label and turns Edit into Skip.
 */
package com.zenbevex.library.android.countdown;

class StartTask implements Runnable
{
    final TimerCounterDisplayPanel panel;

    StartTask(TimerCounterDisplayPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        this.panel.soundController.updateBlockMusic(this.panel.timerState);
        this.panel.setStopResumeLabel(true);
        this.panel.updateButtonStates(false, true);
    }
}
