/*
 * Stores the music slider value with setVolume. Unlike the switch listeners, it does not call
 * onSettingsChanged.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

class MusicVolumeListener implements IntListener {
final TimerBlockSettingGui gui;

MusicVolumeListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onValue(int value) {
gui.blockSettings.setVolume(value);	
}
}
