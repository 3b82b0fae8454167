/*
 * Opens a ColorPickerDialog when its view is clicked, starting from the color currently painted
 * behind the text view. The choice comes back through ColorPickedCallback, which repaints that
 * background, so the background also serves as the stored value between clicks.
 */
package com.zenbevex.library.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.library.StringResourceIds;
import com.zenbevex.library.android.dialog.ColorPickerDialog;

class ColorPickerClickListener implements View.OnClickListener {
	private final TextView			textView;
	private final Context			context;
	private final String			title;
	private final IntPairListener	callback;
	private final int				requestCode;

	ColorPickerClickListener(TextView textView, Context context, String title, IntPairListener callback, int requestCode) {
		this.textView = textView;
		this.context = context;
		this.title = title;
		this.callback = callback;
		this.requestCode = requestCode;
	}

	@Override
	public void onClick(View v) {
		// The background must be a ColorDrawable, or this cast throws ClassCastException; a null
		// background causes a NullPointerException at getColor.
		int selectedColor = ((ColorDrawable) textView.getBackground()).getColor();
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, title, title, new ColorPickedCallback(this, textView, callback,
				requestCode));
		// The palette comes from SettingViewFactory.COLOR_PALETTE, and the current color is passed
		// as the selection.
		colorPickerDialog.updateColors(StringResourceIds.colorPickerTitle, SettingViewFactory.COLOR_PALETTE, selectedColor, 11, 2);
		colorPickerDialog.showPalette();
		colorPickerDialog.show();
	}
}
