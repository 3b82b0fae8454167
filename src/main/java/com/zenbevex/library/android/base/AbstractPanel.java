/*
 * Base for settings panels tied to an activity and a SettingsBase. Subclasses must save, refresh
 * and collect their own values, while the base offers a one-button message dialog.
 */
package com.zenbevex.library.android.base;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenbevex.library.android.util.GoogleAccountHelper;
import com.zenbevex.library.manager.SettingsBase;

import java.util.Map;

public abstract class AbstractPanel {

    protected SettingsBase settings;

    protected final String packageLabel;

    protected Activity activity;

    public AbstractPanel(final Activity activity, final SettingsBase settings) {
        this.activity = activity;
        this.settings = settings;
        // packageLabel is set once, from the account name GoogleAccountHelper reports for this
        // activity.
        this.packageLabel = GoogleAccountHelper.getGoogleAccountName(activity);
    }

    public void showMessage(String aMessage) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(aMessage);
        // A null listener means OK just closes the dialog.
        builder.setNeutralButton("OK", null);
        builder.create().show();
    }

    public abstract void saveValues();

    public abstract void refresh();

    public abstract Map collectValues();
}
