/*
 * Stores the first value of a picked color pair as the block's background color, then calls
 * onSettingsChanged. The second value is ignored.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.view.IntPairListener;

class BackgroundColorListener implements IntPairListener {
final TimerBlockSettingGui gui;

BackgroundColorListener(TimerBlockSettingGui gui){
	this.gui=gui;
}

@Override
public void onValuesSelected(int background, int ignoredForeground) {
	gui.blockSettings.setColor(background);
	gui.onSettingsChanged();
}
}
