/*
 * On a click, passes two ints fixed at construction to an IntPairListener, so one listener can
 * serve several views that are told apart by the values.
 */
package com.zenbevex.library.android.view;

import android.view.View;

class IntPairClickListener implements View.OnClickListener {
	private final IntPairListener	target;
	private final int				firstValue, secondValue;

	IntPairClickListener(IntPairListener target, int firstValue, int secondValue) {
		this.target = target;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public void onClick(View v) {
		target.onValuesSelected(firstValue, secondValue);
	}
}
