/*
 * Tap on a view's upper or lower half; x is the percentage of view width.
 */
package com.zenbevex.library.android.util;

import android.view.View;

public interface SwipeCallback {
	void onUpperTouch(View v, int x);

	void onLowerTouch(View v, int x);
}
