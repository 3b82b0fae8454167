/*
 * Copies each new wheel value into the owning dialog's selectedIndex, the field
 * PickerClickListener reads when Ok is pressed.
 */
package com.zenbevex.library.android.dialog;

import android.widget.NumberPicker;

class PickerValueListener implements NumberPicker.OnValueChangeListener {
    final NumberPickerDialog owner;

    PickerValueListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        owner.selectedIndex = newVal;
    }
}
