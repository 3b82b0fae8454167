/*
 * Stores whether a new block starts a new song, then calls onSettingsChanged. Exceptions from
 * either call are printed, not rethrown.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class NewSongOnBlockListener implements CompoundButton.OnCheckedChangeListener {
final TimerBlockSettingGui gui;

NewSongOnBlockListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onCheckedChanged(CompoundButton arg0, boolean checked) {
	try{
		gui.blockSettings.setNewSongOnNewBlock(checked);
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}
}
