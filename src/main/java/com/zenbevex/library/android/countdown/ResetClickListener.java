/*
 * Reset button handler: shows a confirmation dialog warning that everything returns to factory
 * defaults, with a ResetAllCallback that receives this listener and the context.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.view.View;

import com.zenbevex.library.android.dialog.MessageDialog;

    class ResetClickListener implements View.OnClickListener {

        final PreferencesFragment fragment;

        ResetClickListener(PreferencesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // The context comes from the clicked view, so the dialog opens in the window holding
            // the button.
            Context context = view.getContext();
            String title = "Reset everything";
            String message = "Reset everything to factory defaults.\n"
                    + "This action cannot be undone.\n\nAre you sure?";
            new MessageDialog(context, title, message, 
                    new ResetAllCallback(this, context)).show();
        }
    }
