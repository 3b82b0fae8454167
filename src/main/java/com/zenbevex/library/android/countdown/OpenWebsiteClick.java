/*
 * Click listener that starts a view intent, through the fragment, for a URI parsed from the
 * settings' getTitle() string.
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenWebsiteClick implements View.OnClickListener {
    final PreferencesFragment fragment;

    OpenWebsiteClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(fragment.manager.getSettings().getTitle())));
    }
}
