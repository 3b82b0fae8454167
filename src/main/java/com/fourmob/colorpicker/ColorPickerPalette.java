/*
 * Lays out colors as a table of clickable swatches, a fixed number per row. init must run before
 * setColors, because it sets the column count and the swatch size and margin. It also sets the
 * listener and the two accessibility description formats. setColors rebuilds every row, pads the
 * last row with blank cells, and gives each swatch a spoken description.
 */
package com.fourmob.colorpicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zenbevex.library.DimenResourceIds;
import com.zenbevex.library.StringResourceIds;

public class ColorPickerPalette extends TableLayout{
	/**
	 * Passed to each swatch when it is created, so changing it after setColors does not affect
	 * swatches already shown.
	 */
	public OnColorSelectedListener listener;
	private String swatchDescriptionFormat;
	private String selectedDescriptionFormat;
	private int swatchMargin;
	private int columnCount;
	private int swatchSize;
	
	public ColorPickerPalette(Context context) {
		super(context);
	}

	public ColorPickerPalette(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void addToRow(TableRow row, View view, int column){
		row.addView(view);
	}

	/**
	 * Blank cells get the same size and margins as real swatches so a padded last row keeps the
	 * grid aligned; they have no color or click handling.
	 */
	private ImageView createBlankSwatch(){
		ImageView imageView = new ImageView(getContext());
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(swatchSize, swatchSize);
		layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}

	private ColorSwatch createSwatch(int color, int selection){
		ColorSwatch swatch = new ColorSwatch(getContext(), color, color == selection, this.listener);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(swatchSize, swatchSize);
		layoutParams.setMargins(swatchMargin, swatchMargin, swatchMargin, swatchMargin);
		swatch.setLayoutParams(layoutParams);
		return swatch;
	}

	private TableRow createRow(){
		TableRow row = new TableRow(getContext());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(params);
		return row;
	}

	/**
	 * Even rows use the running 1-based count. Odd rows count back from their end. With
	 * columnCount 4, the first swatch in row 1 (offset 0) gets (1+1)*4-0 = 8, and the fourth
	 * (offset 3) gets 5.
	 */
	private void setSwatchDescription(int row, int index, int offset, boolean selected, View view){
		// Odd rows are numbered from right to left
		int accessibilityIndex = row % 2 == 0 ? index : (row + 1) * columnCount - offset;
		String description = selected ? String.format(selectedDescriptionFormat, accessibilityIndex) : String.format(swatchDescriptionFormat, accessibilityIndex);
		view.setContentDescription(description);
	}

	public void init(int size, int columns, OnColorSelectedListener listener){
		this.columnCount = columns;
		Resources resources = getResources();
		// Only a size of exactly 1 selects the large dimensions; every other value gives small
		// swatches.
		if(size != 1){
			this.swatchSize = resources.getDimensionPixelSize(DimenResourceIds.smallSwatchSize);
			this.swatchMargin = resources.getDimensionPixelSize(DimenResourceIds.smallSwatchMargin);
		}else{
			this.swatchSize = resources.getDimensionPixelSize(DimenResourceIds.largeSwatchSize);
			this.swatchMargin = resources.getDimensionPixelSize(DimenResourceIds.largeSwatchMargin);
		}
	
		this.listener = listener;
		this.swatchDescriptionFormat = resources.getString(StringResourceIds.colorSwatchDescription);
		this.selectedDescriptionFormat = resources.getString(StringResourceIds.colorSwatchSelectedDescription);
	}

	public void setColors(int[] colors, int selectedColor){
		if(colors != null){
			// Clears earlier swatches so a repeated call replaces the grid instead of appending; a
			// null array leaves the current grid untouched.
			this.removeAllViews();
			TableRow row = this.createRow();
			int row_y = 0;
			int tableElements = 0;
			int totalSwatches = 0;
			for(int color : colors){
				// Incremented before use so descriptions start at 1.
				++totalSwatches;
				ColorSwatch swatch = this.createSwatch(color, selectedColor);
				this.setSwatchDescription(row_y, totalSwatches, tableElements, color == selectedColor, swatch);
				this.addToRow(row, swatch, row_y);
				++tableElements;
				// A full row is attached and a fresh one started, with the row index advanced and
				// the per-row count reset.
				if(tableElements == columnCount){
					this.addView(row);
					row = this.createRow();
					++row_y;
					tableElements = 0;
				}
			}
			// For example, 10 colors with 4 columns give two full rows, and the third row holds 2
			// swatches plus 2 blanks.
			if(tableElements > 0){
				while(tableElements != columnCount){
					this.addToRow(row, this.createBlankSwatch(), row_y);
					++tableElements;
				}
				this.addView(row);
			}
		}
	}
}
