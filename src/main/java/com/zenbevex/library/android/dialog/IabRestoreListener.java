/*
 * Asks the popup's purchase manager to refresh when the premium row is clicked.
 */
package com.zenbevex.library.android.dialog;

import android.view.View;

class IabRestoreListener implements android.view.View.OnClickListener {

	final IabListPopup popup;

	IabRestoreListener(IabListPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.purchaseManager.refresh();
	}

}
