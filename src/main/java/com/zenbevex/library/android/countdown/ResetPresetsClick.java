/*
 * Click listener that asks for confirmation with a MessageDialog built in the clicked view's
 * context. The answer goes to a ResetPresetsCallback that holds this listener.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.dialog.MessageDialog;

class ResetPresetsClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    ResetPresetsClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same context is used for the dialog and for the callback's toasts.
        Context context = v.getContext();
        new MessageDialog(context, "Reset the timer presets", //
                "Reset only the timer presets to factory defaults," + //
                        " the settings will be untouched.\n" //
                        + "This action cannot be undone\n" //
                        + "\n" + "Are you sure?", //
                new ResetPresetsCallback(this, context)) //
                .show();
    }
}
