package com.zenbevex.library.android.util;

import android.content.DialogInterface;

import java.util.Vector;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final ScrollDialog dialog;

	PositiveClickListener(ScrollDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Calls every callback in registration order with an empty value. Dialogs that need a
		// value override createPositiveListener.
		for (DialogCallback listener : (Vector<DialogCallback>) dialog.listeners) {
			listener.onPositive("");
		}
	}
}
