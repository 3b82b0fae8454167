/*
 * Dialog callback whose positive answer calls manager.verifyAll on the fragment reached through
 * the ResetClickListener. A true result shows a done toast, moves the fragment to page 0 and
 * refreshes it; false shows a failure toast. Negative and neutral answers do nothing.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;

class ResetAllCallback implements DialogCallback {
    /**
     * Only the fragment field of this listener is read.
     */
    final ResetClickListener settingsHost;
    private final Context context;

    ResetAllCallback(ResetClickListener settingsHost, Context context) {
        this.settingsHost = settingsHost;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * @see com.zenbevex.library.android.util.DialogCallback#onPositive(java.lang.String)
     */
    @Override
    public void onPositive(String errorMessage) {
        // The errorMessage argument is not used.
        try {
            // The page switch runs before the refresh. An exception is not logged; its message is
            // appended to the failure toast, and the page stays unchanged.
            if (settingsHost.fragment.manager.verifyAll()) {
                Toast.makeText(context, "Reset done." //
                        , Toast.LENGTH_SHORT) //
                        .show();
                PreferencesFragment.setCurrentPage(settingsHost.fragment, 0);
                settingsHost.fragment.refresh();
            } else {
                Toast.makeText(context, "Failed to reset" //
                        , Toast.LENGTH_SHORT) //
                        .show();
            }

        } catch (Exception e) {
            Toast.makeText(context, "Failed to reset: " + e.getMessage() //
                    , Toast.LENGTH_SHORT) //
                    .show();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.zenbevex.library.android.util.DialogCallback#onNegative()
     */
    @Override
    public void onNegative() {
    }

    /*
     * (non-Javadoc)
     * @see com.zenbevex.library.android.util.DialogCallback#onNeutral()
     */
    @Override
    public void onNeutral() {
    }

}
