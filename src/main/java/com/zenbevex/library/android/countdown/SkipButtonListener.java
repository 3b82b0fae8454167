/*
 * Stores the skip button switch through setSkipButtonEnabled, then calls onSettingsChanged. An
 * exception from either call is printed, so the checkbox callback returns normally.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class SkipButtonListener implements CompoundButton.OnCheckedChangeListener {
final TimerBlockSettingGui gui;

SkipButtonListener(TimerBlockSettingGui gui){
this.gui=gui;
}

@Override
public void onCheckedChanged(CompoundButton arg0, boolean checked) {
	try{
		gui.blockSettings.setSkipButtonEnabled(checked);
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
	
}
}
