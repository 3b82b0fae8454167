/*
 * Forwards the Ok button of MessagePopup to its callback as onPositive with empty text. With a
 * null callback, Ok only closes the dialog.
 */
package com.zenbevex.library.android.dialog;

import android.content.DialogInterface;

class MessageOkListener implements DialogInterface.OnClickListener {
	final MessagePopup messagePopup;

	MessageOkListener(MessagePopup messagePopup) {
		this.messagePopup = messagePopup;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (messagePopup.callback != null) {
			messagePopup.callback.onPositive("");
		}
	}
}
