/*
 * Click listener that prepares a bug report mail to the support address held in the settings. It
 * first has the manager back up to timer.tmr in the settings' files directory. The path that
 * backup returns is then attached to a mail whose subject and body embed the app id and the
 * settings title.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.android.util.MailSender;

import java.io.File;
import java.io.IOException;

class BugReportClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    BugReportClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsBase settings = fragment.manager.getSettings();
        // appId is read once and used in both the subject and the closing signature of the body.
        String appId = settings.appId;
        // Stays null when the export throws. The mail is still sent, with no attachment.
        String attachment = null;

        try {
            // The target is an absolute path built from the files directory, and the attachment is
            // the value backup returns, not this input path.
            attachment = fragment.manager.backup(new File( //
                    fragment.manager.getSettings().getFilesDir(), //
                    "timer.tmr").getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The recipient comes from getSupportEmail and the second address argument is an empty
        // string. The FEEDBACK block between the dashed lines is left blank in the template.
        MailSender.sendMailWithAttachment(fragment.getActivity(), //
                settings.getSupportEmail(), "", //
                "Bug in " + appId, //
                "Dear user, \n" //
                        + "To understand your issue better, " //
                        + "a file with your timer settings will be added in attachments.  " //
                        + "You can always remove it in you e-mail program before sending. \n" //
                        + "Thanks for giving feedback!  \n" //
                        + "\n" //
                        + "FEEDBACK:\n" //
                        + "---------------\n" //
                        + "\n" //
                        + "\n" //
                        + "\n" //
                        + "---------------\n" //
                        + "Created by " + appId + ": \n" //
                        + settings.getTitle() + "\n", //
                attachment);
    }
}
