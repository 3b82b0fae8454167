package com.zenbevex.library.android.util;

import android.content.DialogInterface;

import java.util.Vector;

/**
 * Handles a ScrollDialog's negative button by calling onNegative on each registered
 * DialogCallback, in the order they were added.
 */
class NegativeClickListener implements DialogInterface.OnClickListener {
	final ScrollDialog dialog;

	NegativeClickListener(ScrollDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		for (DialogCallback listener : (Vector<DialogCallback>) dialog.listeners) {
			listener.onNegative();
		}
	}
}
