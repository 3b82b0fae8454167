/*
 * String callback whose onSuccess builds a PresetImporter from the activity, the edited string,
 * the manager and the fragment's storage. It then switches the fragment to page 0.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.util.PresetImporter;

class ImportCallback implements StringCallback {
    final PreferencesFragment fragment;

    ImportCallback(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String edited) {
        try {
            // Only the constructor is called and the instance is discarded. If it throws, the
            // exception is logged and the page switch is skipped.
            new PresetImporter(fragment.getActivity(), //
                    edited, //
                    fragment.manager, fragment.getStorage());
            PreferencesFragment.setCurrentPage(fragment, 0);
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
