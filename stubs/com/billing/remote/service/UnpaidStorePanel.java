package com.billing.remote.service;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;

import com.zenbevex.library.android.base.AbstractPanel;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TimerManager;

/**
 * Stand-in for the app store's purchase panel, which can't be had here. It knows no item and
 * answers unpaid: no purchase ever succeeds, and nothing here makes the app active.
 */
public class UnpaidStorePanel extends AbstractPanel {

	public UnpaidStorePanel(Activity activity, SettingsBase settings) {
		super(activity, settings);
	}

	/**
	 * Every button of the purchase list ends here: the settings are stored whatever the user picks.
	 */
	@Override
	public void saveValues() {
		TimerManager.getInstance().saveSettings();
	}

	@Override
	public void refresh() {
		showMessage("The item is not purchased.");
	}

	/**
	 * The store's inventory, by SKU: empty, as the store is not reachable.
	 */
	@Override
	public Map collectValues() {
		return new HashMap();
	}
}
