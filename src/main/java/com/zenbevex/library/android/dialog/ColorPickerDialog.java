/*
 * Wraps a ColorPickerPalette in a ScrollDialog. The constructor inflates the palette layout inside
 * a horizontal scroll view and routes picks through ColorSelectionForwarder, which calls the
 * caller's listener and then dismisses. The palette stays behind a progress bar until colors are
 * known: updateColors or setColors supplies them, and showPalette must then swap the bar for the
 * palette. The dialog's own callback is EmptyCallback, so a result reaches the caller only through
 * the color listener.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fourmob.colorpicker.ColorPickerPalette;
import com.zenbevex.library.IdRes;
import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.StringResourceIds;
import com.zenbevex.library.android.util.ScrollDialog;

public class ColorPickerDialog extends ScrollDialog {

    protected int columnCount = StringResourceIds.colorPickerDefault;

    protected int[] colors = null;

    protected int selectedIndex;

    protected int selectedColor, initialColor;

    protected com.fourmob.colorpicker.OnColorSelectedListener colorListener;

    private final String title;

    private ProgressBar progressBar;

    private ColorPickerPalette palette;

    public ColorPickerDialog(final Context context, String title, String message, com.fourmob.colorpicker.OnColorSelectedListener listener) {
        super(context, new EmptyCallback(), false, false, false, "Ok", "Cancel", null);
        this.title = title;
        colorListener = new ColorSelectionForwarder(this, listener);
        // This runs in the constructor, so initialColor and selectedColor are still 0 and colors
        // is null at the first init. The palette therefore stays hidden here.
        buildContent(message);
    }

    protected void buildContent(final String message) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The throwaway LinearLayout gives inflate its layout params without attaching the view to
        // it.
        final View view = inflater.inflate(LayoutResourceIds.colorPickerDialog, new LinearLayout(context), false);
        progressBar = (ProgressBar) view.findViewById(android.R.id.progress);
        palette = (ColorPickerPalette) view.findViewById(IdRes.colorPickerPalette);
        palette.init(initialColor, selectedColor, colorListener);
        if (colors != null) {
            showPalette();
        }

        final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        horizontalScrollView.setLayoutParams(params);
        horizontalScrollView.addView(view);
        // The scroll view, not the inflated layout, becomes contentView.
        contentView = horizontalScrollView;
    }

    /**
     * Left empty because the content is built by buildContent(String) in the constructor.
     */
    @Override
    protected void buildContent() {
    }

    public void show(){
        showDialog(title);
    }

    private void refreshPalette() {
        // Does nothing until both the palette and colors exist, so an early call is dropped rather
        // than queued.
        if (palette != null && colors != null) {
            palette.setColors(colors, selectedIndex);
        }
    }

    /**
     * Re-inits the palette with the new colors before setColors, which passes the array on only
     * when it or the index has changed.
     */
    public void updateColors(final int columns, final int[] colors, final int selectedIndex, final int selectedColor, final int initialColor) {
        this.columnCount = columns;
        this.selectedColor = selectedColor;
        this.initialColor = initialColor;
        palette.init(this.initialColor, this.selectedColor, colorListener);
        setColors(colors, selectedIndex);
    }

    public void setColors(final int[] colors, final int selected) {
        // The array is compared by reference. The same array with edited contents and an unchanged
        // index is not pushed again.
        if (this.colors != colors || selectedIndex != selected) {
            this.colors = colors;
            selectedIndex = selected;
            refreshPalette();
        }
    }

    public void showPalette() {
        // Both views come from the inflated layout; if either is missing, nothing changes.
        if (progressBar != null && palette != null) {
            progressBar.setVisibility(View.GONE);
            refreshPalette();
            palette.setVisibility(View.VISIBLE);
        }
    }
}
