/*
 * Stores a picked position as the preset start id of one scheduled run.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.manager.TextCallback;

class PresetStartIdListener implements TextCallback {

	final ScheduledStartPanel owner;
	
	PresetStartIdListener(ScheduledStartPanel owner, int index) {
		this.owner=owner;
		this.index=index;
		
	}

	private final int index;
	
	@Override
	public void onText(String text, int index) {
		// The parameter index is the picked position, this.index names the run, and the text is
		// ignored.
		owner.scheduleManager.getRun(this.index).setPresetStartId(index);
		
	}

}
