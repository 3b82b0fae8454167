/*
 * Receives the result of a dialog's buttons, one method per button.
 */
package com.zenbevex.library.android.util;

public interface DialogCallback {
	public void onPositive(String value);
	public void onNegative();
	public void onNeutral();
}
