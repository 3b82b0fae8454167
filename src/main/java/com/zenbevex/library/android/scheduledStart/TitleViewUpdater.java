/*
 * Rebuilds the schedule title list whenever an item callback fires, then restores the fragment's
 * current selection.
 */
package com.zenbevex.library.android.scheduledStart;

import android.widget.RelativeLayout;

import com.zenbevex.library.manager.ItemCallback;
import com.zenbevex.library.schedule.Schedule;

class TitleViewUpdater implements ItemCallback {

	final ScheduledStartSettingsPart1Fragment.TitlesFragment fragment;
	private final RelativeLayout layout;
	
	TitleViewUpdater(ScheduledStartSettingsPart1Fragment.TitlesFragment fragment, RelativeLayout layout){
		this.fragment=fragment;
		this.layout=layout;
	}
	
	@Override
	public void onItem(Object source, int index) {
		// The source must be a Schedule, or the cast throws ClassCastException.
		renderItem((Schedule)source, index);
	}
	
	/**
	 * The whole list is rebuilt from the panel. The selection comes from the fragment's
	 * shownChoice, not from the item or index passed in, so it survives the rebuild.
	 */
	public void renderItem(Schedule item, int index) {
		layout.removeAllViews();
	    layout.addView(fragment.panel.buildSchedulesView(fragment.getClickListener()));
	    fragment.panel.selectIndex(fragment.shownChoice);
	  
	}

}
