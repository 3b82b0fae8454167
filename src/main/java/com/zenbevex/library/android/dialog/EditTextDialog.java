/*
 * Text prompt built on ScrollDialog. An EditText prefilled with initialText becomes the content,
 * and Ok is answered by EditTextClickListener, which passes the trimmed text to the callbacks.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.ScrollDialog;

public class EditTextDialog  extends ScrollDialog {

    private final String title;

    private String initialText;

    public EditTextDialog(Context context, String title, String message, String initialText, DialogCallback listener) {
        super(context, listener, true, true, false, "Ok", "Cancel", null);
        this.title = title;
        this.initialText = initialText;
        buildEditor(message);
    }

    protected void buildEditor(final String message) {
        final EditText contentEdit = new EditText(context);
        contentEdit.setText(initialText);
        contentView = contentEdit;
    }

    /**
     * Left empty because the editor is built in the constructor through buildEditor.
     */
    @Override
    protected void buildContent() {
    }

    public void show(){
        showDialog(title);
    }

    /**
     * Overrides ScrollDialog's positive handler so the typed text reaches the listeners.
     */
    @Override
    protected DialogInterface.OnClickListener createPositiveListener() {
        return new EditTextClickListener(this);
    }
}
