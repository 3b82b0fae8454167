package com.zenbevex.library.android.cdt.music;

/**
 * <p>Description: interface used in block player to notify listeners about his state.</p>
 * 
 */
public interface PlaybackListener {

	public void onResume();
	
	/**
	 * name is the file name, and playing tells whether the player is running.
	 */
	public void onTrackChanged(String name, boolean playing);
	
	public void onPlayingChanged(boolean playing);
}
