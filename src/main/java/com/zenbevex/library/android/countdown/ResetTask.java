/*
 * Runnable posted to the counter view after each tick callback. It resets the manager's run,
 * redraws the counter, restores the 'Total Time' title and the Stop label, reloads the lower row
 * and re-enables editing.
 */
package com.zenbevex.library.android.countdown;

class ResetTask implements Runnable
{
    final TimerCounterDisplayPanel panel;

    ResetTask(TimerCounterDisplayPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.timerManager.resetRun();
        panel.refreshCounter();

        panel.setTotalTimeShown(false);

        panel.setStopResumeLabel(true);
        panel.lowerRow.setBlockList(panel.currentBlock, true);
        panel.updateButtonStates(false, false);
        panel.setEditEnabled(true);
    }

}
