/*
 * Plays a start sound when progress drops below 3. onFileProgress stores the file and volume,
 * resets the player and prepares it asynchronously. startPlayback sets startWhenPrepared first, so
 * the prepared listener starts playback, while other preparations stay silent. After each
 * completion the player is reset.
 */
package com.zenbevex.library.android.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenbevex.library.manager.FileProgressListener;

import java.io.File;
import java.io.IOException;

public class StartSoundPlayer implements FileProgressListener {

	private Context context;
	private File file;
	int volume=100;
	private MediaPlayer player=null;
	boolean startWhenPrepared=false;


	public StartSoundPlayer(Context context, File file, int volume){
		this.context=context;
		initPlayer();
		// Prepares the file right away without playing, since startWhenPrepared is still false.
		this.onFileProgress(file, volume);
	}
	
	private void initPlayer(){
		player=new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(new ResetOnCompletionListener(this));
		player.setOnPreparedListener(new StartOnPreparedListener(this));
	}

	@Override
	public void onFileProgress(File file, int volume) {
		this.file=file;
		this.volume=volume;
		Uri path=Uri.fromFile(file);
		// Maps 0..99 onto 0..1 along a log curve: 0 → 0, 50 → 0.15, 90 → 0.5, 99 and 100 → 1.
		float newVolume= (float) (1.0 - Math.log(100 - Math.min(volume, 99)) / Math.log(100));
		player.setVolume(newVolume, newVolume);
		if (player.isPlaying()){player.stop();}
		
		player.reset();
		
		try {
			player.setDataSource(context.getApplicationContext(), path);
			player.prepareAsync();
		

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onProgress(int progress){
		// Each call with 0, 1 or 2 restarts the sound. For example, progress 2 starts it, and then
		// progress 1 stops it and prepares it again.
		if (progress<3){
			startPlayback();
		}
	}

	private void startPlayback() {
		this.startWhenPrepared=true;
		// A released player is replaced before use.
		if (player==null){initPlayer();}
		this.onFileProgress(file, volume);
	}

	/**
	 * Frees the player; a later start makes a new one.
	 */
	public void release(){
		player.release();
		player=null;
	}

	
	
	
}
