package com.zenbevex.library.android.view;

import java.util.Vector;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevex.library.android.dialog.ColorPickerPopup;
import com.zenbevex.library.android.util.IndexSelectionCallback;

/**
 * Opens the colour list editor on the row's colours. The edited list replaces the colours, the
 * bar is rebuilt with one cell per colour sharing the row's cell params, and callback gets the
 * array.
 */
class ColorPickClickListener implements View.OnClickListener, IndexSelectionCallback {
	private final Vector<Integer>			colors;
	private final Context					context;
	private final String					title;
	private final LinearLayout				colorBar;
	private final LinearLayout.LayoutParams	cellParams;
	private final IntArrayListener			callback;

	ColorPickClickListener(Vector<Integer> colors, Context context, String title, LinearLayout colorBar, LinearLayout.LayoutParams cellParams, IntArrayListener callback) {
		this.colors = colors;
		this.context = context;
		this.title = title;
		this.colorBar = colorBar;
		this.cellParams = cellParams;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		int[] current = new int[colors.size()];
		for (int j = 0; j < current.length; j++) {
			current[j] = colors.get(j);
		}
		new ColorPickerPopup(context, title, null, current, this).show();
	}

	@Override
	public void onSelected(int[] newColors) {
		colors.removeAllElements();
		colorBar.removeAllViews();
		for (int j = 0; j < newColors.length; j++) {
			colors.add(newColors[j]);
			TextView text = new TextView(context);
			text.setBackgroundColor(newColors[j]);
			text.setTextSize(12);
			colorBar.addView(text, cellParams);
		}
		callback.onArraySelected(newColors);
	}
}
