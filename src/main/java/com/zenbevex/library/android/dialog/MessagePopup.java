/*
 * Shows a non-cancelable alert with a plain message, an HTML view and an Ok button that reports to
 * an optional callback. The HTML view is built once in the constructor and reused on every show,
 * so show first detaches it from any earlier parent.
 */
package com.zenbevex.library.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HtmlTextView;

/**
 * This class can be used to show simple messages in HTML format
 *
 */
public class MessagePopup {

	private final Context context;
	private final View view;
	private final String message;
	/**
	 * May be null; MessageOkListener checks it before calling.
	 */
	final DialogCallback callback;

	public MessagePopup(Context context, DialogCallback callback, String message, String html,
			boolean fullScreen, boolean autoLink) {
		super();
		this.context = context;
		this.callback = callback;
		this.message = message;
		view = HtmlTextView.createHtmlView(context, html, fullScreen, autoLink);
	}

	public void show() {
		// The view may still sit in the window of a dialog shown before.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(view);
		builder.setMessage(message);
		// Back or an outside tap won't dismiss the dialog, so Ok is the way to close it.
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", createOkListener());
		AlertDialog alert = builder.create();
		alert.show();
	}

	private DialogInterface.OnClickListener createOkListener() {
		return new MessageOkListener(this);
	}

}
