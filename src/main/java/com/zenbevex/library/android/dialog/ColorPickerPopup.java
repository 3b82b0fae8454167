/*
 * Shows a dialog for editing a list of colors, with one option row per color plus an Add Color
 * row. The colors Vector is the shared state: ColorAddListener, ColorRemoveCallback and
 * onValuesSelected change it, the first two then call rebuildRows, and ColorPickerOkListener reads
 * it on Ok. Call show after construction to display the dialog.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.IndexSelectionCallback;
import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.android.view.IntPairListener;
import com.zenbevex.library.android.view.SettingViewFactory;

import java.util.Vector;

public class ColorPickerPopup extends ScrollDialog implements IntPairListener {

	private final String title;

	Vector colors = new Vector<>();
	private RelativeLayout colorLayout = null;

	final IndexSelectionCallback colorCallback;



	public ColorPickerPopup(Context context, String title, String message, int[] colorsNew,
			IndexSelectionCallback colorCallback) {
		super(context, null, true, true, false, "Ok", "Cancel", null);

		this.title = title;

		this.colorCallback = colorCallback;

		int numberOfColors = colorsNew.length;
		colors.removeAllElements();
		// Boxes each input color in order; an empty array leaves only the Add Color row.
		for (int k = 0; k < numberOfColors; k++) {
			colors.add(colorsNew[k]);
		}

		buildLayout(message);

	}

	protected void buildLayout(String message) {

		colorLayout = new RelativeLayout(context);
		colorLayout.setId(200);
		rebuildRows();

		contentView = colorLayout;
		addListener(new ColorPickerOkListener(this));


	}

	/**
	 * Rebuilds every row from colors. Row k gets id 201+k and is placed relative to 200+k, so rows
	 * chain down from the layout (200). With two colors the rows are 201 and 202, and the Add row
	 * is 203 under 202. k is passed as the row index, so the change and remove callbacks can
	 * report which entry to touch.
	 */
	final void rebuildRows() {
		int numberOfColors = colors.size();
		int relView = 200;
		int nextId = 201;

		colorLayout.removeAllViews();
		for (int k = 0; k < numberOfColors; k++) {
			colorLayout.addView(
					SettingViewFactory.createOptionRow(
							context, nextId++, relView, "Choose a color", (Integer) colors.get(k),
							Integer.valueOf(ResourceIds.colorIcon), null, this, true, true, true, k,
							ResourceIds.removeIcon, createRemoveListener(), k == 0));

			relView = relView + 1;
		}
		colorLayout
				.addView(
						SettingViewFactory.createTextRow(context, nextId++, relView, "Add Color",
								"Reset timer presets and settings", createAddListener(),
								Integer.valueOf(ResourceIds.addIcon), true, false)
				);

	}

	private IntPairListener createRemoveListener() {
		return new ColorRemoveCallback(this);
	}

	private View.OnClickListener createAddListener() {
		return new ColorAddListener(this);
	}

	@Override
	protected void buildContent() {

	}

	public void show() {
		showDialog(title);

	}

	@Override
	public void onValuesSelected(int newValue, int colorPosition) {
		// Stores the value picked in row colorPosition; no redraw is needed because the row
		// already shows it.
		colors.set(colorPosition, newValue);
	}

}
