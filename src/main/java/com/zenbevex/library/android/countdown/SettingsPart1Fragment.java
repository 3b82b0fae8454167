package com.zenbevex.library.android.countdown;

import android.app.Activity;
import android.os.Bundle;

import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.ItemData;
import com.zenbevex.library.manager.TimerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that only sets the settings layout. On destroy it notifies the timer manager's run
 * listeners before the activity goes away.
 */
public class SettingsPart1Fragment extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(LayoutResourceIds.settingsActivity);
    }

    /**
     * Builds the fixed menu of seven entries, in list order. The first argument of each item runs
     * 0 to 6 and matches its position. Help and Quick Start share the help icon.
     */
    static List buildItems() {
        List items = new ArrayList();

        items.add(new ItemData(0, ResourceIds.settingsIcon, //
                "Settings", "Change the settings"));
        items.add(new ItemData(1, ResourceIds.feedbackIcon, //
                "Feedback", "Give your opinion"));
        items.add(new ItemData(2, ResourceIds.whatsNewIcon, //
                "What's new?", "App history"));
        items.add(new ItemData(3, ResourceIds.infoIcon, //
                "View info", "App & hardware info"));
        items.add(new ItemData(4, ResourceIds.helpIcon, //
                "Quick Start", "Quick start info?"));
        items.add(new ItemData(5, ResourceIds.helpIcon, //
                "Help", "How to use this app?"));
        items.add(new ItemData(6, ResourceIds.aboutIcon, //
                "About", "About the app and more "));

        return items;
    }

    @Override
    protected void onDestroy() {
        // Notifying listeners is best-effort. A null manager is skipped and any exception is
        // swallowed, so super.onDestroy() is always reached.
        try {
            TimerManager m = TimerManager.getInstance();
            if (m != null) {
                m.notifyRunListeners();
            }
        } catch (Exception e) {
            // Fail silently
        }
        super.onDestroy();
    }
}
