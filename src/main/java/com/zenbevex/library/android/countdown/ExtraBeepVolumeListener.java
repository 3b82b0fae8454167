package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

/**
 * The extra beep volume slider is stored through setExtraBeepVolume.
 */
class ExtraBeepVolumeListener implements IntListener {
final TimerBlockSettingGui gui;

ExtraBeepVolumeListener(TimerBlockSettingGui gui){
	this.gui=gui;
}

@Override
public void onValue(int value) {
gui.blockSettings.setExtraBeepVolume(value);	
}
}
