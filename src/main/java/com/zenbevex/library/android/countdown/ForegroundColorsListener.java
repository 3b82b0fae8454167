/*
 * Replaces the block's whole color array with the picked values, then calls onSettingsChanged.
 * Only the "Action" block's picker uses it.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.android.view.IntArrayListener;

class ForegroundColorsListener implements IntArrayListener {
final TimerBlockSettingGui gui;

ForegroundColorsListener(TimerBlockSettingGui gui){
	this.gui=gui;
}
@Override
public void onArraySelected(int[] values) {
	gui.blockSettings.setColors(values);
	gui.onSettingsChanged();
}
}
