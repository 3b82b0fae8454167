/*
 * Positive-button handler for EditTextDialog. It reads the dialog's EditText and gives the trimmed
 * text to every DialogCallback in owner.listeners.
 */
package com.zenbevex.library.android.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenbevex.library.android.util.DialogCallback;

import java.util.Vector;

class EditTextClickListener implements DialogInterface.OnClickListener {
    final EditTextDialog owner;

    EditTextClickListener(EditTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // contentView must still be the EditText that buildEditor set, or this cast throws.
        EditText contentEdit = (EditText) owner.contentView;
        for(DialogCallback listener: (Vector<DialogCallback>) owner.listeners){
            // Trimming drops outer spaces, so "  ab " reaches each listener as "ab".
            listener.onPositive(contentEdit.getText().toString().trim());
        }
    }
}
