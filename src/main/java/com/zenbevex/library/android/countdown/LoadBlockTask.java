/*
 * Runnable posted by onLapsUpdated that installs a new Sequence on the UI thread. It replaces
 * currentBlock, rebuilds both settings rows and restores idle buttons. It then calls onReset,
 * which must come after the swap because it reads currentBlock.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.Sequence;

class LoadBlockTask implements Runnable
{
    final TimerCounterDisplayPanel panel;
    private final Sequence block;

    LoadBlockTask(TimerCounterDisplayPanel panel, Sequence block)
    {
        this.panel = panel;
        this.block = block;
    }

    @Override
    public void run()
    {
        this.panel.currentBlock = block;
        this.panel.reloadBlocks();
        this.panel.updateButtonStates(false, false);
        this.panel.setEditEnabled(true);

        this.panel.setStopResumeLabel(true);
        this.panel.onReset();
    }

}
