/*
 * Shows the license dialog once per app version. showEulaIfNeeded checks a preference keyed by
 * version code and, if it is unset, shows the bundled new.htm page with OK and Exit buttons. OK
 * stores the flag through EulaAcceptListener, while Exit and cancel finish the activity, so the
 * dialog returns at the next check until it is accepted.
 */
package com.zenbevex.library.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.zenbevex.library.StringResourceIds;

public class EulaChecker {
	  
	Activity activity;
	private String keyPrefix="eula_";
	public EulaChecker(Activity activity) {
	    //context used to access SharedPreferences
	    this.activity=activity;
	  }
	
	/**
	 * Returns null when the package lookup fails.
	 */
	private PackageInfo getPackageInfo2() {
	    PackageInfo pi = null;
	    try {
	      pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	      e.printStackTrace();
	    }
	    return pi;
	  }
	  
	  public boolean showEulaIfNeeded()
	  {
	    boolean result=true;
	    //check if the eula of this version has already been accepted
	    PackageInfo versionInfo = getPackageInfo2();
	    // The key is the prefix plus the version code, e.g. version code 12 gives "eula_12", so
	    // each new version asks again.
	    String key=this.keyPrefix+versionInfo.versionCode;
	    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	    boolean hasBeenShown = prefs.getBoolean(key, false);
	    if (!hasBeenShown)
	    {
	    //show the eula dialogue
	      String title = activity.getString(StringResourceIds.appTitle)+" v"+versionInfo.versionName;
	      String message="file:///android_asset/new.htm";
	      View view=HtmlTextView.createHtmlView(activity,message, false, true);
	      
	      AlertDialog.Builder builder = new AlertDialog.Builder(activity)
	        .setTitle(title)
	        .setView(view)
	        .setPositiveButton(android.R.string.ok, new EulaAcceptListener(this, prefs, key))
	        .setNegativeButton("Exit", new EulaExitListener(this) )
	        .setOnCancelListener(new EulaCancelListener(this) );
	      // show does not wait, so a true result means the dialog was shown, not that it was
	      // accepted.
	      builder.create().show();
	    }
	    else{
	    	result=false;
	    }
	    
	    return result;
	  } 
	  

}
