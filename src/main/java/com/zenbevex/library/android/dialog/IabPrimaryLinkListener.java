/*
 * Handles the legacy unlocker row: logs store.getVersionName(), then starts an ACTION_VIEW intent
 * from the popup's activity for that string parsed as a Uri.
 */
package com.zenbevex.library.android.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class IabPrimaryLinkListener implements android.view.View.OnClickListener {

	final IabListPopup popup;

	IabPrimaryLinkListener(IabListPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
		System.out.println("CHECK [IABListPopup] Unlocker link = "
				+ popup.store.getVersionName());
		popup.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(popup.store.getVersionName())));
	}

}
