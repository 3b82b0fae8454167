/*
 * Handles the buttons of BuyPopup. Only the positive button does work: it opens an IabListPopup
 * for the premium purchase, and that list's buttons report to a FreeUnlockCallback.
 */
package com.zenbevex.library.android.dialog;

import android.app.Activity;
import android.app.Fragment;

import com.zenbevex.library.android.base.AbstractPanel;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.SoundAssetManager;
import com.zenbevex.library.manager.SettingsBase;

class BuyPopupCallback implements DialogCallback {

	private final Activity activity;
	private final Fragment fragment;
	private final android.support.v4.app.Fragment fragmentSupport;


	private final SettingsBase store;
	final BuyPopup self;


	BuyPopupCallback(BuyPopup buyPopup, SettingsBase store, Activity activity, Fragment fragmentAlt,
			android.support.v4.app.Fragment fragment) {
		self = buyPopup;
		this.store = store;
		this.activity = activity;
		this.fragment = fragmentAlt;
		this.fragmentSupport = fragment;
	}

	@Override
	public void onPositive(String text) {
		// store must also be a SoundAssetManager, or the cast throws ClassCastException. The panel
		// it returns serves as the list's purchase manager and as the target of
		// FreeUnlockCallback.
		AbstractPanel listener = ((SoundAssetManager) store).getListener();
		// Finds an Activity from the host that was given, checked in the order activity, framework
		// fragment, support fragment; alt stays null when none is set.
		Activity alt = null;
		if (activity != null) {
			alt = activity;
		} else if (fragment != null) {
			alt = fragment.getActivity();
		} else if (fragmentSupport != null) {
			alt = fragmentSupport.getActivity();
		}
		IabListPopup popup = new IabListPopup(store, alt, listener, new FreeUnlockCallback(
				this, listener));
		// createNegativeListener builds the price rows and shows the list.
		popup.createNegativeListener();
	}

	@Override
	public void onNeutral() {
		System.out.println("CHECK [FreeLimitationsPopup] Cancel ");
	}

	@Override
	public void onNegative() {

	}


}
