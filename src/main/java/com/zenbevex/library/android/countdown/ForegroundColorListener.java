/*
 * Stores the first picked color as the block's color at index 0, then calls onSettingsChanged. The
 * paired value is ignored.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.view.IntPairListener;

class ForegroundColorListener implements IntPairListener {
final TimerBlockSettingGui gui;

ForegroundColorListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onValuesSelected(int foreground, int ignoredBackground) {
	gui.blockSettings.setColorAt(0, foreground);
	gui.onSettingsChanged();
}

}
