package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

class SecondIntListener implements IntListener {
    final PreferencesFragment fragment;

    SecondIntListener(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(int value) {
        // The received value is passed on unchanged as the 3-2-1 beep volume.
        fragment.manager.setBeep321Volume(value);
    }
}
