/*
 * Click listener for restoring settings. If the timer core reports a file, it opens a
 * MessageDialog whose answer goes to a RestoreCallback. Otherwise it builds a short HTML message
 * saying no backups exist and shows it in a SimpleMessageDialog.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.dialog.MessageDialog;
import com.zenbevex.library.android.dialog.SimpleMessageDialog;

class RestoreClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    RestoreClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // hasFile is checked on every click, so a backup made after the fragment opened is seen on
        // the next click.
        if (fragment.manager.getTimerCore().hasFile()) {
            new MessageDialog(context, "Restore all settings", //
                    "Restore all settings from the backup.\n" //
                            + "This action cannot be undone.\n" //
                            + "\n" //
                            + "Are you sure?", //
                    new RestoreCallback(this, context)) //
                    .show();
        } else {
            // The HTML is built by hand and passed as text to showWithText. The same sentence is
            // also used as the dialog title.
            StringBuffer message = new StringBuffer();
            message.append("<html><head>");
            message.append("<meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\">");
            message.append("</head>");
            message.append("<p>");
            message.append("<font color=\"#00FF00\">").append("There are no backups available<br/>") //
                    .append("<br/>") //
                    .append("Use \"Backup\"-button to make a backup<br/>") //
                    .append("</font>");
            message.append("</p>");

            // The SimpleMessageDialog gets a null second argument, and no follow-up action is
            // wired to it.
            new SimpleMessageDialog(context, null).showWithText("There are no backups available", message.toString());

        }
    }
}
