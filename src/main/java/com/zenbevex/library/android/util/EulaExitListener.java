/*
 * Finishes the activity when the license dialog's Exit button is pressed, leaving the acceptance
 * flag unset.
 */
package com.zenbevex.library.android.util;

import android.content.DialogInterface;

class EulaExitListener implements DialogInterface.OnClickListener{

	final EulaChecker owner;
	
	EulaExitListener(EulaChecker eulaChecker) {
		this.owner = eulaChecker;
	}

	public void onClick(DialogInterface dialog, int which) {
    
      //close the application
    	owner.activity.finish();
	  
    }
  }
