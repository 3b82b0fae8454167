package com.zenbevex.library.android.dialog;

/**
 * Passes the picked color to the caller's listener first, then closes the owning dialog.
 */
class ColorSelectionForwarder implements com.fourmob.colorpicker.b {
    final ColorPickerDialog owner;

    private final com.fourmob.colorpicker.b delegate;

    ColorSelectionForwarder(ColorPickerDialog owner, com.fourmob.colorpicker.b delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void a(int color) {
        delegate.a(color);
        owner.dismiss();
    }
}
