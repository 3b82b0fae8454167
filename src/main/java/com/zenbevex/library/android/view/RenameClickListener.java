package com.zenbevex.library.android.view;

import android.view.View;
import android.widget.TextView;

import com.zenbevex.library.android.dialog.EditTextDialog;
import com.zenbevex.library.android.util.DialogCallback;

/**
 * Opens an editor on the text; Ok writes the entry into textView and forwards it to callback.
 * Cancel and the neutral button are forwarded as they are.
 */
class RenameClickListener implements View.OnClickListener, DialogCallback {
	private String				text;
	private final TextView		textView;
	private final DialogCallback	callback;

	RenameClickListener(String text, TextView textView, DialogCallback callback) {
		this.text = text;
		this.textView = textView;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		new EditTextDialog(v.getContext(), "Rename", null, text, this).show();
	}

	@Override
	public void onPositive(String value) {
		text = value;
		textView.setText(value);
		callback.onPositive(value);
	}

	@Override
	public void onNegative() {
		callback.onNegative();
	}

	@Override
	public void onNeutral() {
		callback.onNeutral();
	}
}
