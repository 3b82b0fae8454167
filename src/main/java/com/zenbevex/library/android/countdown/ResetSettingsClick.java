/*
 * Click listener that asks for confirmation with a MessageDialog built in the clicked view's
 * context. The answer goes to a ResetSettingsCallback that holds this listener.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.dialog.MessageDialog;

class ResetSettingsClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    ResetSettingsClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same context is used for the dialog and for the callback's toasts.
        Context context = v.getContext();
        new MessageDialog(context, "Reset the settings", //
                "Reset only the settings to factory defaults, the timer" //
                        + " presets will be untouched.\n" //
                        + "This action cannot be undone\n" + "\n" //
                        + "Are you sure?", //
                new ResetSettingsCallback(this, context)) //
                .show();
    }
}
