package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

class FirstIntListener implements IntListener {
    final PreferencesFragment fragment;

    FirstIntListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(int volume) {
        // The received value is the volume of the finalize sound.
        fragment.manager.setSoundFinalizedVolume(volume);
    }
}
