/*
 * Click listener that opens a mail to the support address with the subject "Improvement" plus the
 * app id. The body is mostly blank and is signed with the app id and the settings title.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.android.util.MailSender;

class FeedbackClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    FeedbackClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsBase settings = fragment.manager.getSettings();
        String appId = settings.appId;

        // Unlike BugReportClick, no backup is made and nothing is attached.
        MailSender.sendMail(fragment.getActivity(), //
                settings.getSupportEmail(), "", //
                "Improvement " + appId, //
                "  \n" //
                        + "\n" //
                        + "Created by " + appId + ": \n" //
                        + settings.getTitle() + "\n");
    }
}
