/*
 * Converts the chosen "When?" entry to seconds via parseSeconds and stores it as the extra beep
 * lead time.
 */
package com.zenbevex.library.android.countdown;

import com.zenbevex.library.manager.TextCallback;

class BlockTimeListener implements TextCallback {
final TimerBlockSettingGui gui;

BlockTimeListener(TimerBlockSettingGui gui){
	this.gui=gui;
}


@Override
public void onText(String text, int position) {
	gui.blockSettings.setExtraBeepTime(gui.parseSeconds(text));
}
}
