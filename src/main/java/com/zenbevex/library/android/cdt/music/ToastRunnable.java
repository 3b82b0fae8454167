/*
 * Shows one toast with the stored context, text and duration; MusicBlock.showToast posts it to the
 * main looper so the toast is created on the main thread.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MusicBlock owner;
    private final String text;
    private final Context context;
    private final int length;

    ToastRunnable(MusicBlock musicBlock, Context context, String text, int length) {
        this.owner = musicBlock;
        this.context = context;
        this.text = text;
        this.length = length;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, length).show();
    }
}
