/*
 * Handles the extra beep switch. After storing the state it calls onSettingsChanged, and an
 * exception from either call is printed instead of reaching the widget.
 */
package com.zenbevex.library.android.countdown;

import android.widget.CompoundButton;

/**
 * The extra beep on/off switch is stored through setExtraBeepEnabled.
 */
class ExtraBeepEnableListener implements CompoundButton.OnCheckedChangeListener {
final TimerBlockSettingGui gui;

ExtraBeepEnableListener(TimerBlockSettingGui gui){
	this.gui=gui;
}

@Override
public void onCheckedChanged(CompoundButton arg0, boolean checked) {
	try{
		gui.blockSettings.setExtraBeepEnabled(checked);
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}
}
