/*
 * OK handler of PermissionsChecker's explanation dialog; it sends the runtime request for the
 * stored permission through the checker's activity.
 */
package com.zenbevex.library.android.util;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class RationaleClickListener implements DialogInterface.OnClickListener {
	final PermissionsChecker checker;

	private final String permission;

	RationaleClickListener(PermissionsChecker checker, String permission) {
		this.checker = checker;
		this.permission = permission;
	}

	/**
	 * The dialog that uses this listener is only built after requestPermission's API 23 check, so
	 * the newer call is reached only there.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(DialogInterface dialog, int which) {
		// PermissionsChecker's request code, so both paths report the same way.
		checker.activity.requestPermissions(new String[] { permission }, checker.requestCode);
	}
}
