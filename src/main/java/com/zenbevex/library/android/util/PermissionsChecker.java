/*
 * Checks one runtime permission at a time on API 23 and up, and may request it. Below API 23,
 * checkPermission always returns true. When the permission is already granted, the caller's
 * requested flag is returned unchanged. When it is missing, the request is sent directly, or first
 * through an explanation dialog whose OK button (RationaleClickListener) sends the same request.
 * Requesting does not wait for the user, so the recheck right after it runs before any answer and
 * returns false. The final answer comes back to the activity's permission result callback.
 */
package com.zenbevex.library.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionsChecker {
	final Activity activity;

	/**
	 * Both request paths use this fixed code, so the activity's result callback has to match this
	 * value.
	 */
	final int requestCode = 123;

	public PermissionsChecker(Activity activity) {
		this.activity = activity;
	}

	@TargetApi(Build.VERSION_CODES.M)
	public boolean checkPermission(boolean requested, String androidPermissionName, String explanation,
			boolean explanationRequested) {
		System.out.println("[PermissionsChecker] Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (activity.checkSelfPermission(androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
				requestPermission(androidPermissionName, explanation, explanationRequested);

				if (activity.checkSelfPermission(androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
					// still not granted
					requested = false;
				}
			}
		} else {
			// no runtime permissions below API 23
			requested = true;
		}
		return requested;
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void requestPermission(String androidPermissionName, String explanationOnDeny,
			boolean explanationRequested) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// show the explanation first when asked for and no rationale is pending
			if (!activity.shouldShowRequestPermissionRationale(androidPermissionName)
					&& explanationRequested) {
				DialogInterface.OnClickListener listener = new RationaleClickListener(this, androidPermissionName);
				showRationale(explanationOnDeny, listener);
			} else {
				activity.requestPermissions(new String[] { androidPermissionName }, requestCode);
			}
		}
	}

	private void showRationale(String explanationOnDeny, DialogInterface.OnClickListener listener) {
		// Cancel has no listener, so declining the explanation sends no request at all.
		new AlertDialog.Builder(activity).setMessage(explanationOnDeny)
				.setPositiveButton("OK", listener)
				.setNegativeButton("Cancel", null).create()
				.show();
	}
}
