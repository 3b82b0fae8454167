/*
 * Click listener that opens a MessageDialog, built in the clicked view's context, asking for
 * confirmation. The answer goes to a BackupCallback that holds this listener and reaches the
 * fragment through it.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.dialog.MessageDialog;

class BackupClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    BackupClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same context is used for the dialog and for the callback's toasts.
        Context context = v.getContext();
        new MessageDialog(context, "Backup all settings", //
                "Create a backup of all settings.\n" //
                        + "The previous backup will be overwritten.\n" //
                        + "\n" //
                        + "Are you sure?", //
                new BackupCallback(this, context)) //
                .show();
    }
}
