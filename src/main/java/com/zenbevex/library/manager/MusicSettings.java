/*
 * Holds playback and beep options for a music controller: a music folder, volume, shuffle, a
 * palette of colors plus one separate color, and a start beep and an optional extra beep with
 * their files, volumes and timing. Most accessors are synchronized on the instance, so threads
 * read and write single values under one lock. Both constructors fix the separate color to black
 * and set the extra-beep defaults. copy and clone rebuild the File fields but keep the same colors
 * array.
 */
package com.zenbevex.library.manager;

import android.graphics.Color;

import java.io.File;
import java.util.Arrays;

/**
 * Encapsulates the settings for the music controller.
 */
public class MusicSettings 
{
	private int[] colors;
	private boolean skipButtonEnabled;
	private File musicDir;
	private int volume;
	private boolean shuffle;
	private boolean newSongOnNewBlock;
	private File startBeepFile;
	private int startBeepVolume;
	private int color;
	private boolean extraBeepEnabled;
	private File extraBeepFile;
	private int extraBeepTime;
	private int extraBeepVolume;

	@Override
	public Object clone() {
		return copy();
	}

	public MusicSettings(int color,
					     boolean skipButtonEnabled,
					     File musicDir,
					     int volume,
					     boolean shuffle,
					     boolean newSongOnNewBlock,
					     File startBeepFile,
					     int startBeepVolume,
					     File extraBeepFile)
	{		
		// A single color is wrapped in a one-element array, so colorAt and getColors behave the
		// same for both constructors.
		this.colors = new int[]{color};
		this.skipButtonEnabled = skipButtonEnabled;
		this.musicDir = musicDir;
		this.volume = volume;
		this.shuffle = shuffle;
		this.newSongOnNewBlock = newSongOnNewBlock;
		this.startBeepFile = startBeepFile;
		this.startBeepVolume = startBeepVolume;
		this.color = Color.BLACK;
		this.extraBeepEnabled = false;
		this.extraBeepFile = extraBeepFile;
		// Defaults not taken as arguments: extraBeepTime 60, extraBeepVolume 100, extraBeepEnabled off.
		this.extraBeepTime = 60;
		this.extraBeepVolume = 100;
	}
	
	public MusicSettings(int[] colors,
			 boolean skipButtonEnabled,
			 File musicDir,
			 int volume,
			 boolean shuffle,
			 boolean newSongOnNewBlock,
			 File startBeepFile,
			 int startBeepVolume,
			 File extraBeepFile)
	{		
		// Keeps the caller's array itself, so later changes made through either reference are
		// shared.
		this.colors = colors;
		this.skipButtonEnabled = skipButtonEnabled;
		this.musicDir = musicDir;
		this.volume = volume;
		this.shuffle = shuffle;
		this.newSongOnNewBlock = newSongOnNewBlock;
		this.startBeepFile = startBeepFile;
		this.startBeepVolume = startBeepVolume;
		this.color = Color.BLACK;
		this.extraBeepEnabled = false;
		this.extraBeepFile = extraBeepFile;
		this.extraBeepTime = 60;
		this.extraBeepVolume = 100;
	}

	public final synchronized int[] getColors() {
		// Returns the internal array, so writes to it change this object.
		return colors;
	}
	/**
	 * Returns the color corresponding to the given index. The value provided
	 * is roughly normalized to the array of colors. i.e. a value of 3 with a
	 * 2-wide array will result in element 1 being returned.
	 */
	public final synchronized int colorAt(int index) {
		// Indexing fails for a negative index, because Java's % keeps the sign, and for an empty
		// array, because % by zero throws ArithmeticException.
		index %= colors.length;
		return colors[index];
	}

	public MusicSettings copy() {
		// The colors array is passed by reference, so the copy shares it with this instance. The
		// three File fields must be non-null because getAbsolutePath is called on each.
		MusicSettings copy = new MusicSettings(colors,
						 skipButtonEnabled,
						 new File(musicDir.getAbsolutePath()),
						 volume,
						 shuffle,
						 newSongOnNewBlock,
						 new File(startBeepFile.getAbsolutePath()),
						 startBeepVolume,
						 new File(extraBeepFile.getAbsolutePath()));
		// Fields that the constructor resets to defaults are carried over afterwards.
		copy.setColor(color);
		copy.setExtraBeepEnabled(extraBeepEnabled);
		copy.setExtraBeepTime(extraBeepTime);
		copy.setExtraBeepVolume(extraBeepVolume);
		copy.setExtraBeepEnabled(isExtraBeepEnabled());
		return copy;
	}

	public final synchronized void setColors(int[] colors) {
		// Stores the reference without copying it.
		this.colors = colors;
	}
	public final synchronized void setColorAt(int index, int value) {
		// Writes into the current array, which may be shared with copies made by copy().
		colors[index] = value;
	}

	public final synchronized boolean isSkipButtonEnabled() {
		return skipButtonEnabled;
	}

	public final synchronized void setSkipButtonEnabled(boolean skipButtonEnabled) {
		this.skipButtonEnabled = skipButtonEnabled;
	}
	
	public synchronized File getMusicDir() {
		return musicDir;
	}
	public synchronized int getVolume() {
		return volume;
	}
	public synchronized File getStartBeepFile() {
		return startBeepFile;
	}
	public int getStartBeepVolume() {
		return startBeepVolume;
	}
	public synchronized boolean isShuffle() {
		return shuffle;
	}
	public synchronized boolean isNewSongOnNewBlock() {
		return newSongOnNewBlock;
	}
	public synchronized void setMusicDir(File musicDir) {
		this.musicDir = musicDir;
	}
	public synchronized void setVolume(int volume) {
		this.volume = volume;
	}
	public synchronized void setShuffle(boolean shuffle) {
		this.shuffle = shuffle;
	}
	public synchronized void setNewSongOnNewBlock(boolean newSongOnNewBlock) {
		this.newSongOnNewBlock = newSongOnNewBlock;
	}
	public synchronized void setStartBeepFile(File startBeepFile) {
		this.startBeepFile = startBeepFile;
	}
	public synchronized void setStartBeepVolume(int startBeepVolume) {
		this.startBeepVolume = startBeepVolume;
	}
	public final synchronized int getColor() {
		return color;
	}
	public final synchronized File getExtraBeepFile() {
		return extraBeepFile;
	}
	public final synchronized int getExtraBeepTime() {
		return extraBeepTime;
	}
	public final synchronized boolean isExtraBeepEnabled() {
		return extraBeepEnabled;
	}
	public final synchronized int getExtraBeepVolume() {
		return extraBeepVolume;
	}
	public final synchronized void setColor(int color) {
		this.color = color;
	}
	public final synchronized void setExtraBeepFile(File extraBeepFile) {
		this.extraBeepFile = extraBeepFile;
	}
	public final synchronized void setExtraBeepTime(int extraBeepTime) {
		this.extraBeepTime = extraBeepTime;
	}
	public final synchronized void setExtraBeepEnabled(boolean extraBeepEnabled) {
		this.extraBeepEnabled = extraBeepEnabled;
	}
	public final synchronized void setExtraBeepVolume(int extraBeepVolume) {
		this.extraBeepVolume = extraBeepVolume;
	}
	
	public String toString() {
		// Requires musicDir to be non-null; the colors are listed with Arrays.toString.
		return "Music Dir: " + musicDir.getAbsolutePath() + "\n"
				+ "Volume: " + volume + "%\n"
				+ "Shuffle: " + shuffle + "\n"
				+ "Start new Song on new Block: " + newSongOnNewBlock + "\n"
				+ "Color: "+ Arrays.toString(colors);
	}
}
