/*
 * Saves the panel's values whichever button of the purchase list is pressed, so positive, neutral
 * and negative all end the same way.
 */
package com.zenbevex.library.android.dialog;

import com.zenbevex.library.android.base.AbstractPanel;
import com.zenbevex.library.android.util.DialogCallback;

class FreeUnlockCallback implements DialogCallback {
	private final AbstractPanel listener;
	final BuyPopupCallback parent;

	FreeUnlockCallback(BuyPopupCallback buyPopupCallback, AbstractPanel listener) {
		parent = buyPopupCallback;
		this.listener = listener;
	}

	@Override
	public void onPositive(String arg0) {
		listener.saveValues();
	}

	@Override
	public void onNeutral() {
		listener.saveValues();
	}

	@Override
	public void onNegative() {
		listener.saveValues();
	}

}
