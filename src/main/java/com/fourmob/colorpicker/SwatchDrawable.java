/*
 * One-layer drawable tinted with a fixed color, switching to a darker shade while pressed or
 * focused.
 */
package com.fourmob.colorpicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class SwatchDrawable extends LayerDrawable {
	private int color;

	public SwatchDrawable(Drawable[] layers, int color) {
		super(layers);
		this.color = color;
	}

	private int darken(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Scales brightness to 70% and keeps hue and saturation; for example, a value of 1.0
		// becomes 0.7.
		hsv[2] *= 0.7F;
		return Color.HSVToColor(hsv);
	}

	/**
	 * Returning true makes the framework deliver state changes to onStateChange.
	 */
	public boolean isStateful() {
		return true;
	}

	protected boolean onStateChange(int[] state) {
		boolean pressed = false;
		int count = state.length;
		for (int index = 0; index < count; ++index) {
			int value = state[index];
			if (value != android.R.attr.state_pressed
					&& value != android.R.attr.state_focused) {
				continue;
			}

			pressed = true;
			break;
		}

		if (pressed) {
			// SRC_ATOP paints only where the layer is opaque, so the swatch keeps its shape.
			super.setColorFilter(darken(color), PorterDuff.Mode.SRC_ATOP);
		} else {
			super.setColorFilter(this.color, PorterDuff.Mode.SRC_ATOP);
		}

		return super.onStateChange(state);
	}
}
