/*
 * Opens a settings screen when the info/menu button is tapped. An Intent naming
 * SettingsPart1Fragment is started through the panel's host callback.
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.view.View;

class InfoMenuClickListener implements View.OnClickListener {
    final TimerCounterDisplayPanel panel;

    InfoMenuClickListener(TimerCounterDisplayPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        if (TimerCounterDisplayPanel.debugLogging) {
            System.out.println("Info / Help / Menu");
        }
        Intent intent = new Intent(view.getContext(),
                SettingsPart1Fragment.class);
        // Starting through the callback runs it on the host fragment, not on the view's context.
        panel.callback.startActivity(intent);
    }
}
