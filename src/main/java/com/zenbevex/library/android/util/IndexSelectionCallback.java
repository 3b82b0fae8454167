/*
 * Receives every index picked in a selection in a single call.
 */
package com.zenbevex.library.android.util;

public interface IndexSelectionCallback {
	void onSelected(int[] indices);
}
