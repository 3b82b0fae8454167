/*
 * Opens a popup that shows the bundled scheduled_start.htm help page, titled Help "Scheduled
 * Start", each time the attached view is clicked.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

import com.zenbevex.library.android.dialog.MessagePopup;

class HelpClickListener implements View.OnClickListener {

	final ScheduledStartPanel owner;
	
	HelpClickListener(ScheduledStartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		System.out.println("[ScheduledStart] OnCheckedHelp Pressed");
		
		MessagePopup messagePopup = new MessagePopup(owner.context, null, "Help \"Scheduled Start\"", "file:///android_asset/scheduled_start.htm" , true, false);
		messagePopup.show();
	}
}
