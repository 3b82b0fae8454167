/*
 * Provides helpers that read the default display's metrics and measure text with a TextView's own
 * paint.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

public class DisplayUtils {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	public static Rect measureText(TextView in, String textToMeasure) {
		Rect bounds=new Rect();
		// Using the view's paint measures with its current size and typeface, and the bounds are
		// relative to a baseline at the origin.
		Paint paint=in.getPaint();
		paint.getTextBounds(textToMeasure, 0, textToMeasure.length(), bounds);
		return bounds;
	}
}
