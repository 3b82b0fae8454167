package com.zenbevex.library.android.dialog;

import android.content.Context;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HtmlTextView;
import com.zenbevex.library.android.util.ScrollDialog;

/**
 * This class creates a popup window showing a message
 */
public abstract class AbstractPopup extends ScrollDialog {

    /**
     * Content is built from message at construction. listener_, when given, is registered;
     * subclasses may add more callbacks through addListener.
     */
    public AbstractPopup(Context context_, DialogCallback listener_, boolean hideNeutralButton,
                         boolean hideNegativeButton, boolean scrollbar, String positiveButtonLabel,
                         String negativeButtonLabel, String neutralButtonLabel,
                         String message, boolean html, boolean fullScreen, boolean autolink) {
        super(context_, listener_, true, true, true,
                positiveButtonLabel, negativeButtonLabel, neutralButtonLabel);
        // html true uses the plain HTML view. Otherwise the listener variant is used with no
        // listener attached.
        if (html) {
            contentView = HtmlTextView.createHtmlView(context_, message, fullScreen, autolink);

        } else {
            contentView = HtmlTextView.createHtmlViewWithListener(
                    context_, message, fullScreen, autolink, null);
        }

    }

}
