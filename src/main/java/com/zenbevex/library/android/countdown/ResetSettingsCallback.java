/*
 * Dialog callback for the settings reset confirmation. A positive answer calls manager.isDirty on
 * the fragment reached through the ResetSettingsClick. True shows a done toast, moves the fragment
 * to page 0 and refreshes it; false shows a failure toast.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;

class ResetSettingsCallback implements DialogCallback {
    final ResetSettingsClick resetSettingsClick;
    private final Context context;

    ResetSettingsCallback(ResetSettingsClick resetSettingsClick, Context context) {
        this.resetSettingsClick = resetSettingsClick;
        this.context = context;
    }

    /**
     * The errorMessage argument is not used.
     */
    @Override
    public void onPositive(String errorMessage) {
        try {
            // An exception is not logged. Its message goes into the failure toast, and neither the
            // page switch nor the refresh runs.
            if (resetSettingsClick.fragment.manager.isDirty()) {
                Toast.makeText(context, "Reset setting done." //
                        , Toast.LENGTH_SHORT) //
                        .show();
                PreferencesFragment.setCurrentPage(resetSettingsClick.fragment, 0);
                resetSettingsClick.fragment.refresh();
            } else {
                Toast.makeText(context, "Failed to reset the settings" //
                        , Toast.LENGTH_SHORT) //
                        .show();
            }

        } catch (Exception e) {
            Toast.makeText(context, "Failed to reset the settings: " + e.getMessage() //
                    , Toast.LENGTH_SHORT) //
                    .show();
        }
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }

}
