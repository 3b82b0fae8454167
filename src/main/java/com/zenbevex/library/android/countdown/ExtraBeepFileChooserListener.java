package com.zenbevex.library.android.countdown;

import java.io.File;

/**
 * A chosen file becomes the extra beep tune via setExtraBeepFile; errors and cancels are only logged.
 */
class ExtraBeepFileChooserListener implements StringCallback {
final TimerBlockSettingGui gui;

ExtraBeepFileChooserListener(TimerBlockSettingGui gui){
	this.gui=gui;
}

@Override
public void onError(String msg) {
	System.out.println("[TimerblocksettingGui] onFileChooserListenerExtraBeepTune - WRONG file = " + msg);
}

@Override
public void onSuccess(String file) {
	try{
		gui.blockSettings.setExtraBeepFile(new File(file));
		gui.onSettingsChanged();
	}
	catch(Exception e){
		e.printStackTrace();
	}
}

@Override
public void onCancel(String file) {
	System.out.println("[TimerblocksettingGui] onFileChooserListenerExtraBeepTune - DIR file = " + file);
}
}
