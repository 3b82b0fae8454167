/*
 * Creates a BuyPopup from a TimerManager's settings for either an Activity or a support Fragment
 * host, then calls its createNegativeListener. clear dismisses the popup.
 */
package com.zenbevex.library.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenbevex.library.manager.TimerManager;

public class SettingsPartController {


    BuyPopup controller = null;

    public SettingsPartController(Context context, TimerManager manager, Activity activity) {
        // Each instance owns only the popup it builds here. To dismiss it later, call clear on
        // this same instance.
        if (controller != null) controller.dismiss();
        controller = new BuyPopup(
                context,
                manager.getSettings(),
                activity);
        controller.createNegativeListener();
        System.out.println("check [SettingsPart2Fragment] unlocker - iap");
    }

    public SettingsPartController(Context context, TimerManager manager, Fragment fragment) {
        if (controller != null) controller.dismiss();
        controller = new BuyPopup(
                context,
                manager.getSettings(),
                fragment);
        controller.createNegativeListener();
        System.out.println("check [SettingsPart2Fragment] unlocker - iap");
    }

    /**
     * Does nothing when no popup is held.
     */
    public void clear() {
        if (controller != null) controller.dismiss();
    }
}
