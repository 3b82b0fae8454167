/*
 * Offers a list of strings on a wheel and reports the pick. PickerValueListener keeps
 * selectedIndex in step with the wheel, and on Ok PickerClickListener sends the chosen string and
 * its index to the TextCallback. The base ScrollDialog gets a null callback.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.manager.TextCallback;

public class NumberPickerDialog extends ScrollDialog {

final TextCallback listener;

private final String title;

final String[] choices;

/**
 * Starts at the constructor's start value and must stay within 0 to choices.length - 1.
 */
int selectedIndex;

    public NumberPickerDialog(Context context, String title, String message, String[] choices, int start, TextCallback listener) {
        super(context, null, true, true, false, "Ok", "Cancel", null);
        this.listener = listener;
        this.title = title;
        this.selectedIndex = start;
        this.choices = choices;
        buildPicker(message);
    }

    protected void buildPicker(final String message) {
        final NumberPicker picker = new NumberPicker(context);
        picker.setId(33333);
        // The max is set before the value so the start index falls inside the range; with three
        // choices the wheel spans 0 to 2.
        picker.setMaxValue(choices.length - 1);
        picker.setValue(selectedIndex);
        picker.setMinValue(0);
        picker.setWrapSelectorWheel(true);
        picker.setDisplayedValues(choices);
        // Blocks the inner text field from taking focus, so values come only from the wheel.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new PickerValueListener(this));
        contentView = picker;
    }

    @Override
    protected void buildContent() { }

    public void show(){
        showDialog(title);
    }

    @Override
    protected DialogInterface.OnClickListener createPositiveListener() {
        return new PickerClickListener(this);
    }
}
