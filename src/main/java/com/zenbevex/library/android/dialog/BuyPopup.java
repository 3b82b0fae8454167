/*
 * Shows a popup asking a free-mode user to buy the app, with the store's description as body text
 * and Buy and FREE MODE buttons. Each constructor registers a BuyPopupCallback that keeps the
 * given host, an Activity or a support Fragment. The callback uses that host later to find an
 * Activity from which to open the purchase list.
 */
package com.zenbevex.library.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.manager.SettingsBase;

/**
 * Popup asking a user of the free mode to buy the app
 */
public class BuyPopup extends AbstractPopup {

	private final String message = "Consider to buy the app";

	public BuyPopup(Context context, SettingsBase store, Activity activity) {
		// The listener is passed as null and added afterwards, because createCallback needs this,
		// which Java forbids using before super returns.
		super(context, null, true, true, false, "Buy", "FREE MODE", "",
				store.getDescription(), false, false, false);
		addListener(createCallback(store, null, null, activity));

	}

	public BuyPopup(Context context, SettingsBase store, Fragment fragment) {
		super(context, null, true, true, false, "Buy", "FREE MODE", "",
				store.getDescription(), false, false, false);
		addListener(createCallback(store, fragment, null, null));

	}

	private DialogCallback createCallback(
			final SettingsBase store,
			final Fragment fragment,
			final android.app.Fragment fragmentAlt,
			final Activity activity) {
		return new BuyPopupCallback(this, store, activity, fragmentAlt, fragment);
	}

	public void createNegativeListener() {
		// Passes the fixed message field to showDialog as the dialog's title text.
		super.showDialog(message);
	}

	@Override
	protected void buildContent() {
	}

}
