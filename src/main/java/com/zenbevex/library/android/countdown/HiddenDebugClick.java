/*
 * Click listener that counts clicks and acts only on the seventh. On that click it builds an
 * XmlSettingsStore from the files directory, the external directory and a RegistrationCheck over
 * the collected device info. If save() returns true, the manager then reloads the settings file.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.core.RegistrationCheck;
import com.zenbevex.library.core.XmlSettingsStore;
import com.zenbevex.library.android.util.DeviceInfoCollector;

import java.io.File;

class HiddenDebugClick implements View.OnClickListener {
    final PreferencesFragment fragment;
    /**
     * The counter is never reset, so clicks after the seventh do not trigger the action again.
     */
    private int clickCount = 0;

    HiddenDebugClick(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        clickCount++;

        // Hidden action, triggered on the seventh click only
        if (clickCount == 7) {
            File f = fragment.manager.getSettings().getExternalDir();
            // If there is no external directory, nothing is saved and the seventh click is used
            // up.
            if (f != null) {
                AppInfo info = DeviceInfoCollector.collectDeviceInfo(fragment.getActivity());
                RegistrationCheck check = new RegistrationCheck(info);
                if (new XmlSettingsStore(fragment.manager.getSettings().getFilesDir(), f, check).save()) {
                    try {
                        // A failure while reloading is only logged.
                        fragment.manager.loadSettingsFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }
}
