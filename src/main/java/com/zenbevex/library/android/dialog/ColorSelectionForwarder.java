/*
 * Passes each palette pick to the caller's listener first, then dismisses the owning
 * ColorPickerDialog, so one tap both reports the color and closes the dialog.
 */
package com.zenbevex.library.android.dialog;

class ColorSelectionForwarder implements com.fourmob.colorpicker.OnColorSelectedListener {
    final ColorPickerDialog owner;

    private final com.fourmob.colorpicker.OnColorSelectedListener delegate;

    ColorSelectionForwarder(ColorPickerDialog owner, com.fourmob.colorpicker.OnColorSelectedListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onColorSelected(int color) {
        delegate.onColorSelected(color);
        owner.dismiss();
    }
}
