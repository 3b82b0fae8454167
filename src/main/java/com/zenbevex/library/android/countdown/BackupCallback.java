/*
 * Dialog callback for the backup confirmation. On a positive answer it refreshes the fragment
 * reached through the BackupClick, then shows a success or failure toast depending on
 * manager.canUseFeatures(). Negative and neutral answers do nothing.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;

class BackupCallback implements DialogCallback {
    final BackupClick backupClick;
    private final Context context;

    BackupCallback(BackupClick backupClick, Context context) {
        this.backupClick = backupClick;
        this.context = context;
    }

    @Override
    public void onPositive(String edited) {
        // The refresh runs before the check. If either call throws, nothing is logged; the
        // exception message is appended to the failure toast instead.
        try {
            backupClick.fragment.refresh();
            if (backupClick.fragment.manager.canUseFeatures()) {
                Toast.makeText(context, "Backup generated", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Backup generation failed!!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Backup generation failed!!! "//
                    + e.getMessage(), Toast.LENGTH_SHORT).show();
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
