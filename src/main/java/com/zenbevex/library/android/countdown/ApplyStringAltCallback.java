/*
 * String callback whose onSuccess passes the edited string to the manager's setSoundStart and then
 * refreshes the fragment; cancel and error do nothing.
 */
package com.zenbevex.library.android.countdown;

class ApplyStringAltCallback implements StringCallback {
    final PreferencesFragment fragment;

    ApplyStringAltCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String edited) {
        // If setSoundStart throws, the exception is only logged and the refresh is skipped.
        try {
            fragment.manager.setSoundStart(edited);
            fragment.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(String edited) {
    }

    @Override
    public void onError(String edited) {
    }
}
