package com.zenbevex.library.android.countdown;

/**
 * Shows startPreset, the block now running, in the title and endPreset, the one that follows, in
 * the "Next" row. It then paints the panel in startPreset's music colour.
 */
class PresetColorUpdater implements Runnable {
    private final com.zenbevex.library.manager.TimerMode startPreset;
    final TimerCounterDisplayPanel panel;
    private final com.zenbevex.library.manager.TimerMode endPreset;

    PresetColorUpdater(TimerCounterDisplayPanel panel, com.zenbevex.library.manager.TimerMode startPreset,
                       com.zenbevex.library.manager.TimerMode endPreset) {
        this.panel = panel;
        this.startPreset = startPreset;
        this.endPreset = endPreset;
    }

    public void run() {
        panel.showBlockInfo(endPreset);
        panel.showBlockTitle(startPreset);
        // The block type's "skip_button_enable" setting switches the Skip button.
        panel.setEditEnabled(panel.timerState.getBlockColor(startPreset).isSkipButtonEnabled());
        int color = panel.timerState.getBlockColor(startPreset).getColor();
        // The panel and the counter text get the same colour, so the counter background matches
        // its surroundings.
        panel.panel.setBackgroundColor(color);
        panel.counterText.setBackgroundColor(color);
    }
}
