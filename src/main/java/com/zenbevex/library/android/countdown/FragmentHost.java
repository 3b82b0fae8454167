/*
 * Interface for a host that exposes its support fragment and can start an activity from an intent.
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.support.v4.app.Fragment;

public interface FragmentHost {
    Fragment getFragment();

    void startActivity(Intent intent);
}
