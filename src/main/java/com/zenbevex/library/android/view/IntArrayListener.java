/*
 * Callback contract for receiving a selected array of ints in one call.
 */
package com.zenbevex.library.android.view;

public interface IntArrayListener {
	void onArraySelected(int[] array);
}
