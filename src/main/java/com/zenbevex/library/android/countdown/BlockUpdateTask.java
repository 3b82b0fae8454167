/*
 * Runnable that onPause posts, so the panel's current block is refreshed on the UI thread.
 */
package com.zenbevex.library.android.countdown;

class BlockUpdateTask implements Runnable
{
    final TimerCounterDisplayPanel panel;

    BlockUpdateTask(TimerCounterDisplayPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.currentBlock.refresh();
    }
}
