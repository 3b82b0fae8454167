/*
 * Maps a click on a schedule title to its list position and tells the titles fragment to select
 * it.
 */
package com.zenbevex.library.android.scheduledStart;

import android.view.View;

class TitleClickListener implements View.OnClickListener{

	final ScheduledStartSettingsPart1Fragment.TitlesFragment fragment;
	
	TitleClickListener(ScheduledStartSettingsPart1Fragment.TitlesFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Integer division decodes the id, e.g. with listIdBase 2, id 130815 gives 130815/255 =
		// 513, minus 510, which is index 3.
		int index=v.getId()/255 - ScheduledStartPanel.listIdBase*255;
		 
		fragment.selectChoice(index);
		
	}

}
