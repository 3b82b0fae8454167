/*
 * Opens the bundled help page in the HTML viewer activity, passing the page location and the color
 * and horizontal scroll flags as intent extras.
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.view.View;

import com.zenbevex.library.android.activity.HtmlLiteActivity;

/**
 * Opens the help page.
 * 
 */
class HelpClickListener implements View.OnClickListener {

    final PreferencesFragment fragment;

    HelpClickListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The intent is built from the fragment's activity, so the fragment must be attached when
        // the click arrives; getActivity returns null otherwise.
        Intent helpIntent = new Intent(fragment.getActivity(), HtmlLiteActivity.class);
        helpIntent.putExtra("com.zenbevex.library.android.activity.HTML_FILE_AS_STRING", "file:///android_asset/gui.htm");
        helpIntent.putExtra("com.zenbevex.library.android.activity.USE_NEW_COLORS", true);
        // Enable horizontal scrolling.
        helpIntent.putExtra("com.zenbevex.library.android.activity.ENABLE_HORIZONTAL_SCROLL", true);
        fragment.startActivity(helpIntent);
    }
}
