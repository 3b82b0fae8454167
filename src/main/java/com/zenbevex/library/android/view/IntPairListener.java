/*
 * Callback contract for receiving two ints together, such as a value and a request code.
 */
package com.zenbevex.library.android.view;

public interface IntPairListener {
	void onValuesSelected(int value1, int value2);
}
