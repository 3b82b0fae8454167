package com.zenbevex.library.android.countdown;

import java.io.File;

/**
 * A chosen file becomes the start beep tune via setStartBeepFile; errors and cancels are only
 * logged.
 */
class StartBeepFileChooserListener implements StringCallback {
final TimerBlockSettingGui gui;

StartBeepFileChooserListener(TimerBlockSettingGui gui){
	this.gui=gui;
}

@Override
public void onError(String msg) {
	System.out.println("[TimerblocksettingGui] onFileChooserListenerStartBeep - WRONG file = " + msg);
}

@Override
public void onSuccess(String file) {
	try{
		gui.blockSettings.setStartBeepFile(new File(file));
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}

@Override
public void onCancel(String file) {
	System.out.println("[TimerblocksettingGui] onFileChooserListenerStartBeep - DIR file = " + file);
}
}
