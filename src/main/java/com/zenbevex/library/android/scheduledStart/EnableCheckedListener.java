/*
 * Applies the Activate switch: it sets the manager's running flag, saves all schedules and then
 * reschedules the runs, so the new state is stored and takes effect at once. It also logs each
 * press.
 */
package com.zenbevex.library.android.scheduledStart;

import android.widget.CompoundButton;

import com.zenbevex.library.manager.TimerManager;

class EnableCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final ScheduledStartPanel panel;
	EnableCheckedListener(final ScheduledStartPanel panel)
	{
		this.panel = panel;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		panel.scheduleManager.setRunning(isChecked);
		TimerManager.getInstance().saveSchedules();
		TimerManager.getInstance().rescheduleRuns();
		System.out.println("[ScheduledStart] OnCheckedEnable Pressed");
	}
}
