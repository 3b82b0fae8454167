/*
 * On Ok, sends the TextCallback the choice at the dialog's current selectedIndex along with that
 * index; for example, choices a, b, c at index 1 give ("b", 1).
 */
package com.zenbevex.library.android.dialog;

import android.content.DialogInterface;

class PickerClickListener implements DialogInterface.OnClickListener {
    final NumberPickerDialog owner;

    PickerClickListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onText(owner.choices[owner.selectedIndex], owner.selectedIndex);
    }
}
