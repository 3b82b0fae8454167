/*
 * Holds a row's child views; ItemListAdapter stores it as the row view's tag.
 */
package com.zenbevex.library.android.util;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView iconView;
}
