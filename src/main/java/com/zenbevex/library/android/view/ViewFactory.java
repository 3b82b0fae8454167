/*
 * Static helpers that build views in code. One makes a padded CheckedTextView placed in a
 * RelativeLayout, either at the top or below another view. The other applies a solid or outlined
 * ShapeDrawable background through the API call that each Android version supports.
 */
package com.zenbevex.library.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewFactory {
	public static TextView createCheckedTextView(Context context, int id, int previousId, String text, android.view.View.OnClickListener listener,
			boolean addToTop) {
		android.widget.CheckedTextView textView = new android.widget.CheckedTextView(context);
		textView.setText(text);
		textView.setId(id);
		// Padding values are raw pixels, not density-independent units.
		textView.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// With addToTop the view is pinned to the parent's top and previousId is ignored;
		// otherwise previousId must be the id of a view in the same RelativeLayout.
		if (addToTop)
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		else
			layoutParams.addRule(RelativeLayout.BELOW, previousId);
		textView.setLayoutParams(layoutParams);
		// A null listener leaves the view without a click handler.
		if (listener != null)
			textView.setOnClickListener(listener);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		return textView;
	}

	/**
	 * The lint warning is suppressed because the newer call is reached only behind the runtime SDK
	 * check below.
	 */
	@SuppressLint("NewApi")
	public static void setShapeBackground(View v, int color, Paint.Style style, int strokeWidth) {
		// With no shape set, a ShapeDrawable paints its whole bounds as a rectangle, so the view
		// gets a plain filled or stroked rectangle.
		ShapeDrawable shapeDrawable = new ShapeDrawable();
		Paint shapePaint = shapeDrawable.getPaint();
		shapePaint.setColor(color);
		shapePaint.setStyle(style);
		shapePaint.setStrokeWidth(strokeWidth);
		// setBackground exists from Jelly Bean (API 16) onward; older versions use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			v.setBackground(shapeDrawable);
		else
			v.setBackgroundDrawable(shapeDrawable);
	}
}
