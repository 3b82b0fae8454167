package com.zenbevex.library.manager;

import android.graphics.Color;

import java.io.File;
import java.util.Arrays;

/**
 * Encapsulates the settings for the music controller.
 */
public class MusicSettings 
{
	/**
	 * colors holds the palette read by colorAt; color is a separate single value that both
	 * constructors set to Color.BLACK regardless of the palette.
	 */
	private int[] colors;
	private boolean enabled;
	private File musicDir;
	private int volume;
	private boolean shuffle;
	private boolean newSongOnNewBlock;
	private File playlistDir;
	private int blockLength;
	private int color;
	private boolean looping;
	private File backupDir;
	private int interval;
	private int maxValue;

	/**
	 * Delegates to copy(), so a clone shares the colors array just as a copy does.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	public MusicSettings(int color,
					     boolean enabled,
					     File musicDir,
					     int volume,
					     boolean shuffle,
					     boolean newSongOnNewBlock,
					     File playlistDir,
					     int blockLength,
					     File backupDir)
	{		
		// A single color becomes a one-element palette; it does not set the color field.
		this.colors = new int[]{color};
		this.enabled = enabled;
		this.musicDir = musicDir;
		this.volume = volume;
		this.shuffle = shuffle;
		this.newSongOnNewBlock = newSongOnNewBlock;
		this.playlistDir = playlistDir;
		this.blockLength = blockLength;
		this.color = Color.BLACK;
		this.looping = false;
		this.backupDir = backupDir;
		// Defaults not taken as arguments: interval 60, maxValue 100, looping off.
		this.interval = 60;
		this.maxValue = 100;
	}
	
	public MusicSettings(int[] colors,
			 boolean enabled,
			 File musicDir,
			 int volume,
			 boolean shuffle,
			 boolean newSongOnNewBlock,
			 File playlistDir,
			 int blockLength,
			 File backupDir)
	{		
		// The array is stored as given, not copied, so writes through setColorAt also change the
		// caller's array.
		this.colors = colors;
		this.enabled = enabled;
		this.musicDir = musicDir;
		this.volume = volume;
		this.shuffle = shuffle;
		this.newSongOnNewBlock = newSongOnNewBlock;
		this.playlistDir = playlistDir;
		this.blockLength = blockLength;
		this.color = Color.BLACK;
		this.looping = false;
		this.backupDir = backupDir;
		this.interval = 60;
		this.maxValue = 100;
	}

	public final synchronized int[] getColors() {
		return colors;
	}
	/**
	 * Returns the color corresponding to the given index. The value provided
	 * is roughly normalized to the array of colors. i.e. a value of 3 with a
	 * 2-wide array will result in element 1 being returned.
	 */
	public final synchronized int colorAt(int index) {
		// Example: index 3 with 2 colors gives 3 % 2 = 1. A negative index leaves a negative
		// remainder and throws ArrayIndexOutOfBoundsException; an empty array throws
		// ArithmeticException.
		index %= colors.length;
		return colors[index];
	}

	/**
	 * Each directory becomes a new File, so all three must be non-null, while the colors array is
	 * shared with the copy.
	 */
	public MusicSettings copy() {
		MusicSettings copy = new MusicSettings(colors,
						 enabled,
						 new File(musicDir.getAbsolutePath()),
						 volume,
						 shuffle,
						 newSongOnNewBlock,
						 new File(playlistDir.getAbsolutePath()),
						 blockLength,
						 new File(backupDir.getAbsolutePath()));
		// Fields the constructor does not take are copied explicitly afterwards.
		copy.setColor(color);
		copy.setLooping(looping);
		copy.setInterval(interval);
		copy.setMaxValue(maxValue);
		copy.setLooping(isLooping());
		return copy;
	}

	public final synchronized void setColors(int[] colors) {
		this.colors = colors;
	}
	public final synchronized void setColorAt(int index, int value) {
		colors[index] = value;
	}

	public final synchronized boolean isEnabled() {
		return enabled;
	}

	public final synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public synchronized File getMusicDir() {
		return musicDir;
	}
	public synchronized int getVolume() {
		return volume;
	}
	public synchronized File getPlaylistDir() {
		return playlistDir;
	}
	public int getBlockLength() {
		return blockLength;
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
	public synchronized void setPlaylistDir(File playlistDir) {
		this.playlistDir = playlistDir;
	}
	public synchronized void setBlockLength(int blockLength) {
		this.blockLength = blockLength;
	}
	public final synchronized int getColor() {
		return color;
	}
	public final synchronized File getBackupDir() {
		return backupDir;
	}
	public final synchronized int getInterval() {
		return interval;
	}
	public final synchronized boolean isLooping() {
		return looping;
	}
	public final synchronized int getMaxValue() {
		return maxValue;
	}
	public final synchronized void setColor(int color) {
		this.color = color;
	}
	public final synchronized void setBackupDir(File backupDir) {
		this.backupDir = backupDir;
	}
	public final synchronized void setInterval(int interval) {
		this.interval = interval;
	}
	public final synchronized void setLooping(boolean looping) {
		this.looping = looping;
	}
	public final synchronized void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
	
	public String toString() {
		// musicDir must be non-null here.
		return "Music Dir: " + musicDir.getAbsolutePath() + "\n"
				+ "Volume: " + volume + "%\n"
				+ "Shuffle: " + shuffle + "\n"
				+ "Start new Song on new Block: " + newSongOnNewBlock + "\n"
				+ "Color: "+ Arrays.toString(colors);
	}
}
