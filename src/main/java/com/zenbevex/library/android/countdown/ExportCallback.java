/*
 * String callback that treats the edited string as a target path. onSuccess has the manager back
 * up to it and toasts the returned path; onError toasts the edited path as a failure; cancel does
 * nothing.
 */
package com.zenbevex.library.android.countdown;

import android.widget.Toast;

import java.io.IOException;

class ExportCallback implements StringCallback {
    final PreferencesFragment fragment;

    ExportCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String edited) {
        String path = "";
        try {
            // The toast shows the path backup returns. If it throws, onError's toast shows instead.
            path = fragment.manager.backup(edited);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException is logged and rerouted to onError. The return then stops the success
            // toast from showing the empty default path.
            onError(edited);
            return;
        }
        Toast.makeText(fragment.getActivity(), //
                "Exported to\n" + path, Toast.LENGTH_LONG) //
                .show();
    }

    @Override
    public void onCancel(String edited) {
    }

    @Override
    public void onError(String edited) {
        Toast.makeText(fragment.getActivity(), //
                "Failed to exported to\n" + edited, Toast.LENGTH_LONG) //
                .show();
    }
}
