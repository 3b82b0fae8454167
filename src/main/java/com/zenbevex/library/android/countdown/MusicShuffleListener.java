/*
 * Stores the shuffle switch state in the block settings and calls onSettingsChanged. An exception
 * from either call is printed and not rethrown.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

class MusicShuffleListener implements CompoundButton.OnCheckedChangeListener {
final TimerBlockSettingGui gui;

MusicShuffleListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onCheckedChanged(CompoundButton arg0, boolean checked) {
	try{
		gui.blockSettings.setShuffle(checked);
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}
}
