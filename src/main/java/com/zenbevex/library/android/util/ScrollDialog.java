/*
 * Base for alert dialogs whose content scrolls. The constructor stores the button flags and
 * labels, registers the optional callback, and then calls buildContent, which subclasses implement
 * to set contentView. This runs before the subclass constructor's own body, so fields that body
 * assigns are still unset inside buildContent. showDialog wraps contentView in a ScrollView and
 * adds only the buttons that were enabled. Each button handler then walks the shared listeners
 * vector.
 */
package com.zenbevex.library.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.Vector;

public abstract class ScrollDialog {
	/**
	 * Holds DialogCallback objects; the button listener classes cast it to Vector<DialogCallback>
	 * when they iterate it.
	 */
	public final Vector listeners = new Vector();

	public final Context context;

	public View contentView = null;

	private AlertDialog dialog = null;

	private final boolean showNeutral, showNegative, showPositive;

	private final String positiveText, neutralText, negativeText;

	public ScrollDialog(Context context, DialogCallback callback, boolean showPositive, boolean showNegative,
			boolean showNeutral, String positiveText, String negativeText, String neutralText) {
		this.context = context;
		this.showPositive = showPositive;
		this.showNegative = showNegative;
		this.showNeutral = showNeutral;

		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.neutralText = neutralText;

		if (callback != null) {
			addListener(callback);
		}

		buildContent();
	}

	/**
	 * Builds contentView.
	 */
	protected abstract void buildContent();

	protected void addListener(DialogCallback listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	protected void showDialog(String title) {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// contentView must be set by this point, and it must have no parent, or addView throws;
		// this limits showDialog to one use per contentView.
		scrollView.addView(contentView);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(scrollView);

		// title must not be null; an empty title leaves the message out.
		if (!title.isEmpty()) {
			builder.setMessage(title);
		}
		// The dialog can be cancelled only when it has a negative button.
		builder.setCancelable(showNegative);

		if (showPositive) {
			builder.setPositiveButton(positiveText, createPositiveListener());
		}

		if (showNegative) {
			builder.setNegativeButton(negativeText, createNegativeListener());
		}

		if (showNeutral) {
			builder.setNeutralButton(neutralText, createNeutralListener());
		}

		dialog = builder.create();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Protected so that a subclass can supply its own positive handler; the negative and neutral
	 * handlers are fixed.
	 */
	protected DialogInterface.OnClickListener createPositiveListener() {
		return new PositiveClickListener(this);
	}

	private DialogInterface.OnClickListener createNegativeListener() {
		return new NegativeClickListener(this);
	}

	private DialogInterface.OnClickListener createNeutralListener() {
		return new ListenersNotifier(this);
	}
}
