/*
 * Inflates a swatch layout, fills its image with a SwatchDrawable of the given color, and shows
 * the check mark only when the swatch is selected. A click reports the swatch's color to the
 * listener.
 */
package com.fourmob.colorpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenbevex.library.DrawableResourceIds;
import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.ViewIdResourceIds;

public class ColorSwatch extends FrameLayout implements View.OnClickListener {
	private int color;
	private OnColorSelectedListener listener;
	private ImageView checkView;
	private ImageView colorView;

	public ColorSwatch(Context context, int color, boolean checked,
			OnColorSelectedListener listener) {
		super(context);
		this.color = color;
		this.listener = listener;
		// Inflating into this attaches the layout's views as children. The findViewById lookups
		// and the setters that use their results have to come after it.
		LayoutInflater.from(context).inflate(LayoutResourceIds.colorPickerSwatch, this);
		this.colorView = ((ImageView) this.findViewById(ViewIdResourceIds.colorPickerSwatch));
		this.checkView = ((ImageView) this.findViewById(ViewIdResourceIds.colorPickerCheckmark));
		this.setColor(color);
		this.setCheckVisible(checked);
		this.setOnClickListener(this);
	}

	private void setCheckVisible(boolean visible) {
		if (visible) {
			this.checkView.setVisibility(VISIBLE);
		} else {
			// GONE rather than INVISIBLE takes the check mark out of layout entirely.
			this.checkView.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// With no listener, clicks do nothing.
		if (this.listener != null) {
			this.listener.onColorSelected(color);
		}
	}

	protected void setColor(int color) {
		// A fresh drawable is loaded on each call, and SwatchDrawable tints it with the given
		// color.
		Drawable[] layers = { getContext().getResources().getDrawable(DrawableResourceIds.colorPickerSwatch) };
		colorView.setImageDrawable(new SwatchDrawable(layers, color));
	}
}
