/*
 * Relays any dialog button click, whatever its index, to each DialogCallback in the owning
 * ScrollDialog's listeners by calling onNeutral on them in list order.
 */
package com.zenbevex.library.android.util;

import android.content.DialogInterface;

import java.util.Vector;

class ListenersNotifier implements DialogInterface.OnClickListener {
	final ScrollDialog owner;

	ListenersNotifier(ScrollDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (DialogCallback callback : (Vector<DialogCallback>) owner.listeners)
			callback.onNeutral();
	}
}
