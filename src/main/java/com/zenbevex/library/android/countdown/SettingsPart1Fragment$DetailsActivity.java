package com.zenbevex.library.android.countdown;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * This is the secondary activity, to show preferences in the phone size of the app
 */
public class SettingsPart1Fragment$DetailsActivity extends Activity {

    /**
     * Used only in portrait to show the details of one entry. It takes no effect in landscape.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the screen is now in landscape mode, we can show the
        // dialog in-line with the list so we don't need this activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the activity finishes at once without adding a fragment. The return
            // keeps the rest of onCreate from running on a finishing activity.
            finish();
            return;
        }

        // Only on first creation. After recreation the fragment manager restores the fragment
        // already added, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            try {
                // During initial setup, plug in the details fragment.
                PreferencesFragment details = new PreferencesFragment();
                // Intent extras, such as the "index" put by the titles list, become the fragment's
                // arguments.
                details.setArguments(getIntent().getExtras());
                getFragmentManager().beginTransaction().add( //
                        android.R.id.content, details).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
