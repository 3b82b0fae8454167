/*
 * Stores the chooser's reported path as the block's music directory only when the chooser calls
 * onCancel, then calls onSettingsChanged. onSuccess and onError do nothing.
 */
package com.zenbevex.library.android.countdown;

import java.io.File;

class MusicDirectoryChooserListener implements StringCallback {
final TimerBlockSettingGui gui;

MusicDirectoryChooserListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onSuccess(String filename) {
	
}

@Override
public void onCancel(String filename) {
	try{
		gui.blockSettings.setMusicDir(new File(filename));
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}

@Override
public void onError(String msg) {
}
}
