/*
 * Sets the enabled flag of the run at a fixed list index from that row's toggle. Nothing here
 * saves; saving and rescheduling happen when the settings activity pauses.
 */
package com.zenbevex.library.android.scheduledStart;

import android.widget.CompoundButton;

class IndexedCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ScheduledStartPanel panel;
	private final int index;
	IndexedCheckedListener(final ScheduledStartPanel panel, final int index)
	{
		this.panel = panel;
		this.index = index;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        panel.scheduleManager.getRun(index).setEnabled(isChecked);
	}
}
