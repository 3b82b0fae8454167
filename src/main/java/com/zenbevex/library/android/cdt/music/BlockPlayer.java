package com.zenbevex.library.android.cdt.music;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Plays a list of files and moves on when a track completes. With a range, it loops the current
 * track from rangeStart instead.
 */
public class BlockPlayer implements MediaPlayer.OnCompletionListener {

	/**
	 * When false, track completion is ignored. pause and stop clear this flag; the playback
	 * methods set it.
	 */
	private boolean autoAdvance = true;
	private int limitA = 10000;
	private int limitB = 10000;
	private int trackIndex = 0;
	private boolean stopped = false;
	private boolean repeatCurrent = false;
    /**
     * Raw vector of File objects.
     */
    private Vector tracks = new Vector();
    private boolean useRange = false;
    private int rangeStart = 0;
    private int volume = 100;
    Vector listeners = new Vector();
    private MediaPlayer player = new MediaPlayer();

    public BlockPlayer() {
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(this);
		autoAdvance = true;
	}
	
	/**
	 * Starts a play list from its first track.
	 * @param tracks vector containing file objects
	 * @param useRange flag: use range of A and B
	 * @param rangeStart start time if range is used
	 * @param volume value between 0 and 100
	 */
	public void startPlaylist(Vector tracks, boolean useRange, int rangeStart, 
			int volume) {
		this.volume = volume;
		// The caller's vector is kept, not copied, so later changes to it affect the playlist.
		this.tracks = tracks;
		this.useRange = useRange;
		this.rangeStart = rangeStart;
		trackIndex = 0;
		player.reset();
		autoAdvance = true;
		playTrack(0);
	}
	
	public boolean isPlaying() {
		return player.isPlaying();
	}

	/**
	 * Resumes playback and notifies the listeners.
	 */
	public void resume() {
		if (player == null) {
			return;
		}
		autoAdvance = true;
		player.start();
        // onResume is sent on every call, even if the player was already playing.
        for (Iterator it = listeners.iterator(); it.hasNext();){
            ((PlaybackListener) it.next()).onResume();        	
        }
	}

	/**
	 * Pauses the current player if it is playing. If not, the method doesn't do anything.
	 */
	public void pause() {
		if (player == null) {
			return;
		}
		autoAdvance = false;
		// Listeners are only told when playback actually paused.
		if (player.isPlaying()) {
			player.pause();
	        for (Iterator it = listeners.iterator(); it.hasNext();){
	            ((PlaybackListener) it.next()).onPlayingChanged(false);        	
	        }
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!autoAdvance) {
			return;
		}
		// Range looping takes precedence over repeatCurrent and over advancing, so with a range
		// the track never changes here.
		if (useRange) {
			player.seekTo(rangeStart);
			player.start();
		} else if (repeatCurrent) {
			playTrack(trackIndex);
		} else if (trackIndex < tracks.size() - 1) {
			// playTrack gets the new index, and trackIndex is advanced afterwards.
			playTrack(trackIndex + 1);
			trackIndex++;
		} else {
			// Jump to song 1 when the end of the playlist is reached.
			playTrack(0);
			trackIndex = 0;
		}
	}

	/**
	 * Plays the next track. If the range is used, playback restarts at the range start, or at
	 * the first track if the duration is unknown.
	 */
	public void playNext() {
		autoAdvance = true;
		if (!useRange) {
			if (trackIndex < tracks.size() - 1) {
				playTrack(trackIndex + 1);
				trackIndex++;
			} else {
				// Jump to song 1 when the end of the playlist is reached.
				playTrack(0);
				trackIndex = 0;
			}
		} else {
			// getDuration is negative when no duration is known, so playback restarts from the
			// first track.
			if (player.getDuration() < 0) {
				playTrack(0);
				trackIndex = 0;
			} else {
				player.seekTo(rangeStart);
				player.start();			
			}
		}
	}

	public void stop() {
		if (player == null) {
			return;
		}
		autoAdvance = false;
		player.stop();
		// After reset the player has no data source. Only playTrack or startPlaylist set one
		// again.
		player.reset();
	}

	public void halt() {
		stop();
	}

	/**
	 * Adds a listener which will be notified about playback changes.
	 * @param listener the listener to add
	 */
	public void addListener(PlaybackListener listener) {
		listeners.add(listener);
	}

	/**
     * Plays a track by index.
     * @param index index to the track file list
	 */
	public void playTrack(int index) {
		autoAdvance = true;
		if (tracks.size() > index) {
			File file = (File) tracks.get(index);
			try {
				// reset allows a new data source to be set from any player state. prepare blocks
				// until the file is ready.
				player.reset();
				player.setDataSource(file.getAbsolutePath());
				player.prepare();
				// With rangeStart 0 no seek is needed, because playback starts at 0 anyway.
				if (useRange && rangeStart != 0) {
					player.seekTo(rangeStart);
				}
		        // The gain is set before start, so the track begins at the chosen volume.
		        float gain = volumeToGain(volume, 5);
		        player.setVolume(gain, gain);
				player.start();
				String name = file.getName();
		        // Listeners are only notified when the track started without an exception.
		        for (Iterator it = listeners.iterator(); it.hasNext();){
		            ((PlaybackListener) it.next()).onTrackChanged(name, true);        	
		        }
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}

    /**
     * Converts a volume to a logarithmic gain.
     * @param volume value between 0 and 100
     * @param threshold logarithmic minimum, the volume values below this threshold will not be considered
     * @return volume in logarithm. This can be passed to 
     * {@link MediaPlayer#setVolume(float, float)} for both parameters (in and out gain)
     */
    public static float volumeToGain(int volume, int threshold) {
        // Volume 100 returns 1 directly, since log(0) would be negative infinity.
        if (volume == 100) {
            return 1;
        }
        // Volumes below the threshold count as the threshold. Examples: 90 gives 1 - ln10/ln100 =
        // 0.5, 50 gives about 0.15, and 0 with threshold 5 gives about 0.011.
        int roundedValue = volume >= threshold ? volume : threshold;
        return (float) (1 - (Math.log(100 - roundedValue) / Math.log(100)));
    }

    /**
     * Notifies the listeners about the current track and whether it is playing.
     */
    public void notifyCurrentTrack() {
		// Does nothing when trackIndex is outside the list, for example with an empty list.
		if (tracks.size() > trackIndex) {
			File file = (File) tracks.get(trackIndex);
			String name = file.getName();
	        for (Iterator it = listeners.iterator(); it.hasNext();){
	            ((PlaybackListener) it.next()).onTrackChanged(name, player.isPlaying());
	        }
		}		
	}

	/**
     * Releases the media player.
	 */
    public void release() {
        player.release();
    }

    /**
     * Sets a new volume and applies it to the player.
     * @param volume value between 0 and 100
     */
    public void setVolume(int volume) {
        if (player == null) {
            return;
        }
        // The volume is stored first, so later tracks, which reapply it in playTrack, keep it.
        this.volume = volume;
        float gain = volumeToGain(this.volume, 5);
        player.setVolume(gain, gain);
    }

    /**
     * Gets current value between 0 and 100.
     * @return current volume used in this music player
     */
    public final synchronized int getVolume() {
        return volume;
    }
}
