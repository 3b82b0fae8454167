/*
 * On confirmation, reloads the preferences into the fragment's views with prefsToGui(0); any
 * exception is printed and not rethrown, so the dialog callback returns normally.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.util.DialogCallback;

class RetryCallback implements DialogCallback {
    
    final PreferencesFragment fragment;

    RetryCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(String message) {
        try {
            fragment.prefsToGui(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onNegative() {
    }
}
