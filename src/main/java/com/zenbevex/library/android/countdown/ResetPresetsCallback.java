/*
 * Dialog callback for the preset reset confirmation. A positive answer calls manager.handleExpired
 * on the fragment reached through the ResetPresetsClick. A true result shows a done toast and
 * refreshes the fragment; false shows a failure toast. Negative and neutral answers do nothing.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;

class ResetPresetsCallback implements DialogCallback {
    final ResetPresetsClick resetPresetsClick;
    private final Context context;

    ResetPresetsCallback(ResetPresetsClick resetPresetsClick, Context context) {
        this.resetPresetsClick = resetPresetsClick;
        this.context = context;
    }

    /**
     * The errorMessage argument is not used.
     */
    @Override
    public void onPositive(String errorMessage) {
        try {
            // Unlike the other reset callbacks, this keeps the current page. An exception is logged
            // and shown in a failure toast.
            if (resetPresetsClick.fragment.manager.handleExpired()) {
                Toast.makeText(context, "Reset presets done." //
                        , Toast.LENGTH_SHORT) //
                        .show();

                // The refresh runs only on success, so after a false result the fragment is left
                // as it was.
                resetPresetsClick.fragment.refresh();
            } else {
                Toast.makeText(context, "Failed to reset the presets" //
                        , Toast.LENGTH_SHORT) //
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed to reset the presets: " + e.getMessage() //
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
