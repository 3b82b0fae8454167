/*
 * Click listener that shares the presets by mail. It has the manager back up to timer.tmr in the
 * settings' files directory. If that succeeds, it opens a mail with the returned path as the
 * attachment; an IOException instead shows a failure toast and returns before any mail is built.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;
import android.widget.Toast;

import com.zenbevex.library.android.util.MailSender;

import java.io.File;
import java.io.IOException;

class ShareBackupClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    ShareBackupClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The empty default is never sent, because the catch block returns before the mail call.
        String path = "";
        try {
            path = //
            fragment.manager.backup(new File( //
                    fragment.manager.getSettings().getFilesDir(), //
                    "timer.tmr").getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), //
                    "Failed to send the presets", Toast.LENGTH_LONG) //
                    .show();
            return;
        }

        // Both address arguments are empty strings. The body ends with the settings title.
        MailSender.sendMailWithAttachment(fragment.getActivity(), //
                "", "", //
                "Sports Timer Presets Backup", //
                "See attachments for Presets.  \n" //
                        + "\n" //
                        + "Click on the file on an Android device to import it to \"Sports Timer\"." + "\n" //
                        + "\n" //
                        + fragment.manager.getSettings().getTitle() + "\n", //
                path);
    }
}
