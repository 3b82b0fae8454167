/*
 * Turns a picked position into the repeat mode of one scheduled run.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.manager.TextCallback;
import com.zenbevex.library.schedule.Repeat;

class SettingValueListener implements TextCallback {

	final ScheduledStartPanel owner;
	
	SettingValueListener(ScheduledStartPanel owner, int index) {
		this.owner=owner;
		this.index=index;
		
	}

	private final int index;
	
	@Override
	public void onText(String text, int index) {
		// The picked position is mapped through Repeat.fromCode, this.index selects the run, and
		// the text is unused.
		owner.scheduleManager.getRun(this.index).setRepeatMode(Repeat.fromCode(index));
		
	}

}
