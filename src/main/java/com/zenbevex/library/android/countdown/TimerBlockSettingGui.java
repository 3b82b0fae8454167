/*
 * Builds the settings panel for one timer block and routes edits back into that block's
 * MusicSettings. createView makes a fresh row layout, and buildSettingViews fills it with rows.
 * Each row is wired to a small listener from a create method; the listener holds this object and
 * writes into blockSettings. The rows depend on the block name: "Laps" gets a label and one color
 * choice, "Action" gets a multi-color picker in place of a single foreground color, and other
 * names get the full color, skip, beep and music rows. parseSeconds turns the chosen lead-time
 * text into seconds, and secondsToIndex turns stored seconds back into a list index.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.view.IntArrayListener;
import com.zenbevex.library.android.view.IntPairListener;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.IntListener;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TextCallback;
import com.zenbevex.library.manager.TimerManager;

import java.io.File;
import java.io.FilenameFilter;

public class TimerBlockSettingGui {

	public static int defaultWidth=200;
	public static int defaultHeight=80;
	private final Context context;
	/**
	 * Null until the first createView call; each later call replaces it with a new row.
	 */
	private RelativeLayout layout=null;
	private String blockName;
	private SettingsBase files;
	/**
	 * Package-private because each listener class in this package writes to it directly through
	 * its gui field.
	 */
	MusicSettings blockSettings;
	private final MediaPlayer startBeepPlayer;
	private final MediaPlayer musicPlayer;
	private final MediaPlayer extraBeepPlayer;
	final TimerManager manager;

	/**
	 * Settings directories are read from manager here, so manager must be non-null.
	 */
	public TimerBlockSettingGui(Context context, MusicSettings blockSettings, String blockName,MediaPlayer musicPlayer,MediaPlayer startBeepPlayer,MediaPlayer extraBeepPlayer,TimerManager manager){
		this.blockSettings = blockSettings;
		this.context=context;
		this.blockName = blockName;
		files = manager.getSettings();
		this.startBeepPlayer = startBeepPlayer;
		this.musicPlayer = musicPlayer;
		this.extraBeepPlayer = extraBeepPlayer;
		this.manager=manager;
	}

	/**
	 * Each call creates and fills a new layout. Only id and aboveId reach the row factory; click and
	 * longClick are not passed on.
	 */
	public View createView(int id, int aboveId, boolean click, boolean longClick){
		layout=SettingViewFactory.createRelativeRow(context, id, aboveId, true, false);
		buildSettingViews();
		return layout;
	}
	
	/**
	 * Runs only from createView, after layout has been set. Rows are added top to bottom because
	 * each row's above id comes from the row before it.
	 */
	private void buildSettingViews(){
		File mainDir=files.getFilesDir();
		File tempDir=files.getTempDir();
		layout.removeAllViews();
		// each row gets the next id; the second id is that of the previous row
		int nextId=layout.getId()*255;
		
		// Arguments evaluate left to right, so nextId++ gives this row id N and nextId-2 then
		// yields N-1. With layout id 3, the label gets 765 above 764, and the next row gets 766
		// above 765.
		layout.addView(SettingViewFactory.createHighlightedLabel(context, nextId++, nextId-2, blockName + " Block", true));
		// blockName must be non-null, since equals is called on it.
		if(!blockName.equals("Laps")){
			File dir=files.getInternalDir();
			// Beep file rows browse the internal dir, or the temp dir when the ITEM_REST setting
			// is on. The music row always browses getFilesDir.
			if(files.getBooleanSetting(SettingsBase.ITEM_REST))
				dir=tempDir;
			// Holds 57 entries. Indices 0-28 are 1-29 seconds, 29-37 are 30-110 seconds in steps
			// of 10, 38-45 are 2-9 minutes, and 46-56 are 10-60 minutes in steps of 5. Every entry
			// must be a number, a space, then a word starting with S or M, for parseSeconds.
			String[] times=new String[29+9+8+11];
			for(int i=0;i<29;i++){
				if(i==0)
					times[0]="1 Second before";
				else
					times[i]=(i+1) +" Seconds before";
			}
			for(int i=0;i<9;i++){
				times[i+29]=(30+10*i)+" Seconds before";
			}
			for(int i=0;i<8;i++){
				times[i+29+9]=(i+2)+" Minutes before";
			}
			for(int i=0;i<11;i++){
				times[i+29+9+8]=(10+5*i)+" Minutes before";
			}
			FilenameFilter filter=FileBrowserPanel.createAudioFileFilter();
			
			// "Action" edits the whole color array; every other block edits only color 0.
			if(blockName.equals("Action")){
				int[] colors=blockSettings.getColors();
				layout.addView(SettingViewFactory.createColorPickerRow(context, nextId++, nextId-2, "Choose FOREGROUND Colors",colors, ResourceIds.colorRowStyle, null, createForegroundColorsListener(),true, true, true, false));
			}
			else{
				layout.addView(SettingViewFactory.createOptionItem(context, nextId++, nextId-2, "Choose a FOREGROUND color for this block", blockSettings.colorAt(0),ResourceIds.colorRowStyle,null, createForegroundColorListener(),true, true, true,0, false));
			}
			layout.addView(SettingViewFactory.createOptionItem(context, nextId++, nextId-2, "Choose a BACKGROUND color for this block", blockSettings.getColor(),ResourceIds.colorRowStyle,null, createBackgroundColorListener(),true, true, true,0, false));
			layout.addView(SettingViewFactory.createCheckBoxRow(context, nextId++, nextId-2, "Enable skip button", "By pushing the skip button, the next timer block will be activated", createSkipButtonListener(),null, true, blockSettings.isSkipButtonEnabled(), true,false));
			// The start beep volume is read from getStartBeepVolume and written back through
			// setStartBeepVolume.
			layout.addView(SettingViewFactory.createMediaFileRow(context, nextId++, nextId-2,"Start Beep tune", blockSettings.getStartBeepFile(), createStartBeepFileListener(),true,false,true,filter,dir,null,blockSettings.getStartBeepVolume(),createStartBeepVolumeListener(),0,startBeepPlayer,tempDir,false));
			layout.addView(SettingViewFactory.createMediaFileRow(context, nextId++, nextId-2,"Music Directory", blockSettings.getMusicDir(), createMusicDirectoryListener(),true,true,false,filter,mainDir,null,blockSettings.getVolume(),createMusicVolumeListener(),0,musicPlayer,tempDir,false));
			layout.addView(SettingViewFactory.createCheckBoxTextRow(context, nextId++, nextId-2, "Start new song on new block", "YES: The next music item will be played when starting a new block." , "NO: The music-player will play each song until the end.",createNewSongListener(), ResourceIds.switchRowStyle, true, blockSettings.isNewSongOnNewBlock(), false,false));
			layout.addView(SettingViewFactory.createCheckBoxTextRow(context, nextId++, nextId-2, "Music Shuffle", "YES: The next music will be random selected", "NO: The next music will be the next file (A->Z)",createShuffleListener(), ResourceIds.switchRowStyle, true, blockSettings.isShuffle(), false,false));
			// The extra beep volume pairs getExtraBeepVolume with setExtraBeepVolume, and its enable switch
			// pairs isExtraBeepEnabled with setExtraBeepEnabled.
			layout.addView(SettingViewFactory.createMediaFileRow(context, nextId++, nextId-2,"Extra Beep Tune", blockSettings.getExtraBeepFile(), createExtraBeepFileListener(),true,false,true,filter,dir,null,blockSettings.getExtraBeepVolume(),createExtraBeepVolumeListener(),0,extraBeepPlayer,tempDir,false));
			layout.addView(SettingViewFactory.createCheckBoxTextRow(context, nextId++, nextId-2, "Enable", "YES: The extra beep tune will be played", "NO: No extra beep", createExtraBeepEnableListener(), ResourceIds.switchRowStyle, true, blockSettings.isExtraBeepEnabled(),true, false));
			// The stored lead time picks the selected entry through secondsToIndex. A new choice
			// goes back through BlockTimeListener and parseSeconds.
			layout.addView(SettingViewFactory.createChoiceItem(context, nextId++, nextId-2, "When?", times, secondsToIndex(blockSettings.getExtraBeepTime()), createTimeListener(),null, true, true, false));
		}
		else{
			// "Laps" gets only this color row, wired to the same single-color listener that other
			// blocks use for their foreground.
			layout.addView(SettingViewFactory.createOptionItem(context, nextId++, nextId-2, "Choose a Color", blockSettings.colorAt(0),ResourceIds.colorRowStyle,null, createForegroundColorListener(),true, true, true,2, false));
		}			
	}

	
	/**
	 * Each create method returns a new listener bound to this object, so a rebuilt view gets new
	 * listeners that write into the same blockSettings.
	 */
	private TextCallback createTimeListener() {
		return new BlockTimeListener(this);
	}
	
	// parses "<n> Seconds before" / "<n> Minutes before" into seconds
	int parseSeconds(String text){
		// Example: "15 Minutes before" gives split 2, the number 15, and 'M' after the space, so
		// the result is 900. "1 Second before" gives 1. Text without a space makes split -1, and
		// substring throws.
		int split=text.indexOf(" ");
		int seconds=Integer.parseInt(text.substring(0, split));
		if(text.charAt(split+1)=='M')
			seconds*=60;
		return seconds;
	}

	// index of the given lead time in the "When?" list
	private int secondsToIndex(int seconds) {
		// Inverts the times list, rounding down between steps. 40 gives 29+1=30 ("40 Seconds
		// before") and 45 also gives 30. 120 gives 38 ("2 Minutes before"). 900 gives 46+1=47 ("15
		// Minutes before").
		if(seconds<120){
			if(seconds<30){
				return seconds-1;
			}
			return 29+(seconds-30)/10;
		}
		else{
			if(seconds<600){
				return 38+(seconds-120)/60;
			}
			return 46+(seconds-600)/300;
		}
	}

	private IntListener createExtraBeepVolumeListener() {
		return new ExtraBeepVolumeListener(this);
	}
	
	private IntListener createStartBeepVolumeListener() {
		return new StartBeepVolumeListener(this);
	}


	private StringCallback createExtraBeepFileListener() {
		return new ExtraBeepFileChooserListener(this);
	}
	
	private StringCallback createStartBeepFileListener() {
		return new StartBeepFileChooserListener(this);
	}

	private IntArrayListener createForegroundColorsListener(){
		return new ForegroundColorsListener(this);
	}
	
	private IntPairListener createBackgroundColorListener(){
		return new BackgroundColorListener(this);
	}
	private IntPairListener createForegroundColorListener(){
		return new ForegroundColorListener(this);
	}

	private CompoundButton.OnCheckedChangeListener createSkipButtonListener() {
		return new SkipButtonListener(this);
	}
	
	private StringCallback createMusicDirectoryListener(){
		return new MusicDirectoryChooserListener(this);
	}
	
	private IntListener createMusicVolumeListener(){
		return new MusicVolumeListener(this);
	}
	
	private CompoundButton.OnCheckedChangeListener createNewSongListener(){
		return new NewSongOnBlockListener(this);
	}
	
	private CompoundButton.OnCheckedChangeListener createShuffleListener(){
		return new MusicShuffleListener(this);
	}
	
	private CompoundButton.OnCheckedChangeListener createExtraBeepEnableListener(){
		return new ExtraBeepEnableListener(this);
	}
	
	/**
	 * Called by the color, switch and file listeners after they write blockSettings. The volume
	 * and lead-time listeners do not call it.
	 */
	final void onSettingsChanged(){}
}
