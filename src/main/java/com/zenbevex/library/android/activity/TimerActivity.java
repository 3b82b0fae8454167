package com.zenbevex.library.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.billing.remote.service.UnpaidStorePanel;

import com.zenbevex.library.LevelApplier;
import com.zenbevex.library.android.countdown.PresetGridFragment;
import com.zenbevex.library.android.countdown.TimerFragment;
import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.EulaChecker;
import com.zenbevex.library.android.util.PresetPagerAdapter;
import com.zenbevex.library.android.util.SoundAssetManager;
import com.zenbevex.library.android.util.SportsTimerStorage;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerSettings;

import java.util.Vector;

/**
 * Launcher: two pages, the timer and the preset grid. The timer manager is created before the
 * fragments build their views, and the licence dialog shows on the first start of each version.
 */
public class TimerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SportsTimerStorage shows a progress dialog while it copies the sounds, so it gets this
        // activity. Only the first create() uses its arguments.
        SoundAssetManager store = (SoundAssetManager) TimerManager.create(
                DeviceInfoCollector.collectDeviceInfo(this), new SportsTimerStorage(this)).getSettings();
        // The store panel answers the purchase list that the free mode offers.
        store.setListener(new UnpaidStorePanel(this, store));
        super.onCreate(savedInstanceState);

        Vector fragments = new Vector();
        fragments.add(new TimerFragment());
        fragments.add(new PresetGridFragment());
        ViewPager pager = new ViewPager(this);
        pager.setId(77777);
        pager.setAdapter(new PresetPagerAdapter(getSupportFragmentManager(), fragments));
        setContentView(pager);

        new EulaChecker(this).showEulaIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The levels stored on the Settings page, each only while its control switch is on.
        TimerSettings options = TimerManager.getInstance().getTimerCore().getDataSet();
        if (options.isBrightnessControlEnable()) {
            LevelApplier.apply(this, options.getBrightnessValue());
        }
        if (options.isVolumeControlEnable()) {
            LevelApplier.apply(getApplicationContext(), options.getVolumeValue());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragments have released the players that the manager's listeners hold, so the
        // manager goes too; the next start creates a new one.
        TimerManager.getInstance().release();
    }
}
