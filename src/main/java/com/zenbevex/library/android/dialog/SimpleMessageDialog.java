/*
 * One-button dialog that renders an HTML message. showWithText builds the HTML view anew on each
 * call, with no horizontal scroll and no color change, and then shows it under the given title.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HtmlTextView;
import com.zenbevex.library.android.util.ScrollDialog;

public class SimpleMessageDialog extends ScrollDialog {

    public SimpleMessageDialog(Context context, DialogCallback listener) {
        super(context, listener, true, false, false, "OK", null, null);
    }

    /**
     * Left empty because the content is built only in showWithText, so that method is the way to
     * show this dialog.
     */
    @Override
    protected void buildContent() {
    }

    public void showWithText(final String title, final String message){
        contentView = HtmlTextView.createHtmlViewWithListener(context, message, false, false, null);
        showDialog(title);
    }
}
