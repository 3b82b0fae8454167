/*
 * Click listener that builds an explicit intent for ScheduledStartSettingsPart1Fragment. It uses
 * the context given at construction, not the view's context, and starts the intent through the
 * fragment.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbevex.library.android.scheduledStart.ScheduledStartSettingsPart1Fragment;

class ScheduledStartClick implements View.OnClickListener {
    final PreferencesFragment fragment;
    private final Context context;

    ScheduledStartClick(PreferencesFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The target class is started as an activity, so it must be declared as one for the start
        // to succeed.
        Intent intent = new Intent(context, ScheduledStartSettingsPart1Fragment.class);
        fragment.startActivity(intent);

    }
}
