/*
 * Positive-button listener for ScheduleDialog whose onClick is empty, so pressing the button adds
 * nothing to what the dialog does on its own.
 */
package com.zenbevex.library.android.scheduledStart;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{
	final ScheduleDialog dialog;
	DialogDismissListener(final ScheduleDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		
	}

}
