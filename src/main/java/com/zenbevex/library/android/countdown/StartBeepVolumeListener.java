package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.IntListener;

/**
 * The start beep volume slider is stored through setStartBeepVolume.
 */
class StartBeepVolumeListener implements IntListener {
final TimerBlockSettingGui gui;

StartBeepVolumeListener(TimerBlockSettingGui gui){
this.gui=gui;
}


@Override
public void onValue(int value) {
gui.blockSettings.setStartBeepVolume(value);
}
}
