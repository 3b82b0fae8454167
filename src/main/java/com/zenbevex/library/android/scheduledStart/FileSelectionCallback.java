/*
 * Handles the result of a file pick for one scheduled run. A chosen path becomes that run's
 * presets file and the detail view is redrawn, while cancel and error are ignored.
 */
package com.zenbevex.library.android.scheduledStart;

import com.zenbevex.library.android.countdown.StringCallback;

import java.io.File;

class FileSelectionCallback implements StringCallback {
	final ScheduledStartPanel owner;
	private final int index;

	FileSelectionCallback(ScheduledStartPanel owner, int index) {
		this.owner = owner;
		this.index=index;
	}

	@Override
	public void onCancel(String errorMessage) {
		//do nothing
	}

	@Override
	public void onError(String errorMessage) {
		//do nothing
		
	}

	@Override
	public void onSuccess(String path) {
		// If setting the file throws, the exception is printed and the detail view is not
		// refreshed.
		try {
					this.owner.scheduleManager.getRun(index).setPresetsFile(new File(path));
					owner.populateDetail();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
