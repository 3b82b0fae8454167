/*
 * Handles Ok in the rename dialog: it reads the edit field at click time, stores the trimmed text
 * as the block's custom text, then rebuilds the owner view and any parent view.
 */
package com.zenbevex.library.android.countdown;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenbevex.library.manager.TimerMode;

class RenameBlockListener implements DialogInterface.OnClickListener {
    final TimerSettingsView owner;
    private final int block;
    private final EditText input;

    RenameBlockListener(TimerSettingsView timerSettingsView, int block, EditText input) {
        owner = timerSettingsView;
        this.block = block;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        TimerMode mode = owner.blockList.elementAt(block);
        String text = input.getText().toString();
        // Trimming turns "  Warmup " into "Warmup".
        mode.setCustomText(text.trim());
        owner.rebuild(true);
        if (owner.parentView != null) {
            owner.parentView.rebuild(true);
        }
    }
}
