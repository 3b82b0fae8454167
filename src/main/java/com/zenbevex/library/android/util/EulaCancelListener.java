/*
 * Finishes the activity when the license dialog is cancelled, for example with the back key, so
 * the flag stays unset.
 */
package com.zenbevex.library.android.util;

import android.content.DialogInterface;

class EulaCancelListener implements DialogInterface.OnCancelListener
      {
        final EulaChecker owner;
        
		EulaCancelListener(EulaChecker eulaChecker) {
			this.owner = eulaChecker;
		}

		public void onCancel(DialogInterface dialog) {
          //close the application
        	owner.activity.finish();
        }

		
      };
