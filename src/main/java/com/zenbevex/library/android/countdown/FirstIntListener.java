package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

class FirstIntListener implements IntListener {
    final PreferencesFragment fragment;

    FirstIntListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(int index) {
        // The received value is used as a preset index.
        fragment.manager.selectPreset(index);
    }
}
