/*
 * String callback whose onSuccess passes the edited string to the manager's setSoundFinalized and
 * then refreshes the fragment; cancel and error do nothing.
 */
package com.zenbevex.library.android.countdown;

class ApplyStringCallback implements StringCallback {
    final PreferencesFragment fragment;

    ApplyStringCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String edited) {
        // If setSoundFinalized throws, the exception is only logged and the refresh is skipped.
        try {
            fragment.manager.setSoundFinalized(edited);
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
