package com.zenbevex.library.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

/**
 * Wraps one MediaPlayer on the music stream. Volume is a 0 to 100 percentage mapped onto a
 * logarithmic gain before each prepare.
 */
public class SoundPlayer {

	private boolean enabled  = true;
	final private String logTag = "BPL_";
	private boolean repeat = true;
	private Uri fileUri;
	private File currentFile = new File("");
	private int volume = 100;

	// Instance Variables
	private MediaPlayer player = null;
	private Context context = null;
	final private SharedPreferences prefs;

	public SoundPlayer(Context context) {
		this.context = context;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);

		player.setOnCompletionListener(new SoundPlayerResetListener(this));

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		initialize();
	}

	
	public void initialize() {
		
	}


	public void play() {
		if (player != null) {
			player.start();
		}
	}

	/**
	 * Only records the file and volume for a later reload() and does not touch the player. The Uri
	 * is recomputed only when the file differs by File.equals, which compares paths.
	 */
	public void setSource(File file, int volume) {
		this.volume = volume;

		if (currentFile.equals(file) == false) {

			currentFile = file;
			fileUri = Uri.fromFile(file);
		}
	}
	
	public void loadFile(File file, int volume) {
		Uri uri = Uri.fromFile(file);
		prepareSource(uri, volume, true);
	}
	
	/**
	 * Prepares the last setSource file asynchronously, so the player can start only after
	 * preparation has finished.
	 */
	public void reload() {
		prepareSource(fileUri, volume, false);
	}

	private void prepareSource(Uri uri, int volume, boolean synchronous) {
		if (enabled) {
			// Worked gains: 90 gives 1 - ln10/ln100 = 0.5, and 5 (the floor) gives about 0.011.
			// 100 gives ln0 = -infinity, so the gain is +infinity, which is clamped to 1.0 below.
			if (volume < 5) { 
				volume = 5;
			}
			// logarithmic volume curve
			float vol = (float) (1.0 - Math.log(100 - volume) / Math.log(100.0));
			if (vol > 1.0f) {
				vol = 1.0f;
			}
			player.setVolume(vol, vol);
			
			// setDataSource needs the idle state, so the player is reset here whatever its state: a
			// playing one is stopped first, and a prepared or failed one is reset as well.
			if (player.isPlaying()) {
				player.stop(); // must stop first before reset
			}
			player.reset(); // reset can be done when stop,pause and error
							// state
			// Every failure is printed and swallowed. The caller gets no signal, and the player
			// stays unprepared.
			try {
				player.setDataSource(context.getApplicationContext(), uri);

				if (synchronous) {
					player.prepare();
				}
				else {
					player.prepareAsync();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}


}
