/*
 * Dialog callback for the restore confirmation. On a positive answer it calls manager.checkLicense
 * on the fragment reached through the RestoreClick. True shows a restored toast, moves the
 * fragment to page 0 and refreshes it; false shows a failure toast. Negative and neutral answers
 * do nothing.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;

class RestoreCallback implements DialogCallback {
    final RestoreClick restoreClick;
    private final Context context;

    RestoreCallback(RestoreClick restoreClick, Context context) {
        this.restoreClick = restoreClick;
        this.context = context;
    }

    /**
     * The errorMessage argument is not used.
     */
    @Override
    public void onPositive(String errorMessage) {
        try {
            // An exception is not logged. Only its message is shown, appended to the failure text,
            // and the page and fragment stay as they were.
            if (restoreClick.fragment.manager.checkLicense()) {
                Toast.makeText(context, "Backup restored" //
                        , Toast.LENGTH_SHORT) //
                        .show();
                PreferencesFragment.setCurrentPage(restoreClick.fragment, 0);
                restoreClick.fragment.refresh();
            } else {
                Toast.makeText(context, "Failed to restore" //
                        , Toast.LENGTH_SHORT) //
                        .show();
            }

        } catch (Exception e) {
            Toast.makeText(context, "Failed to restore " + e.getMessage() //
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
