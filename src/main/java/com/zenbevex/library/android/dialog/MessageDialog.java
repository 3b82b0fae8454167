/*
 * Ok/Cancel dialog whose content is a RelativeLayout holding the message as a checked text view
 * from ViewFactory. The given DialogCallback is handed to ScrollDialog, and the title is applied
 * only when show is called.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.android.view.ViewFactory;

public class MessageDialog extends ScrollDialog {

    private final String title;

    public MessageDialog(Context context, String title, String message, DialogCallback listener) {
        super(context, listener, true, true, false, "Ok", "Cancel", null);
        this.title = title;
        buildContent(message);
    }

    protected void buildContent(String message) {
        final RelativeLayout layout = new RelativeLayout(context);
        // The layout gets the fixed id 200.
        layout.setId(200);

        final View customContent = ViewFactory.createCheckedTextView(context, 100, 99, message, null, true);
        layout.addView(customContent);
        contentView = layout;
    }

    /**
     * Left empty because the content is built from the constructor by buildContent(String).
     */
    @Override
    protected void buildContent() {
    }

    public void show(){
        showDialog(title);
    }
}
