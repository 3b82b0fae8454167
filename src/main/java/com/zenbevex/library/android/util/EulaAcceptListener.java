/*
 * When OK is pressed, records acceptance of the license under the per-version key EulaChecker
 * built, then closes the dialog.
 */
package com.zenbevex.library.android.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {

        final EulaChecker owner;

        private final SharedPreferences prefs;
        private final String key;

		EulaAcceptListener(EulaChecker owner, SharedPreferences prefs,
				String key) {
	
			this.owner=owner;
			this.prefs = prefs;
			this.key = key;
		}

		public void onClick(DialogInterface dialog, int which) {
          //mark this version of the eula as read
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean(key, true);
          // commit writes synchronously, so the flag is saved before the dialog closes and the
          // next check skips the dialog.
          editor.commit();
          dialog.dismiss();
        }
      };
