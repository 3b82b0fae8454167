/*
 * Click listener that starts a view intent for a URI parsed from the string setting at index
 * SettingsBase.STATE_READY.intValue().
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevex.library.manager.SettingsBase;

class OpenLinkClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    OpenLinkClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException,
        // and it is not caught here.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(fragment.manager.getSettings().getStringSetting(
                        SettingsBase.STATE_READY.intValue()))));
    }
}
