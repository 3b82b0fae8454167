/*
 * Drives one BlockPlayer from timer events: block changes choose what to play, while start, tick,
 * lap and reset events stop or halt playback and mark the playlist for reloading. Playback is
 * allowed only while both the global switch (musicEnabled) and the current block's own setting
 * (blockMusicEnabled) are on, combined into active. reloadPending decides whether a later block
 * change rebuilds the directory playlist or just resumes or advances the current one. release must
 * be the last call, since it nulls the player.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenbevex.library.android.countdown.FileBrowserPanel;
import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.ModeChangeListener;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.TimerMusicSettings;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;
import com.zenbevex.library.manager.TimerSettings;

import java.io.File;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

public class MusicBlock implements ModeChangeListener, TimerEventListener, PlaybackListener {

    /**
     * Not final because release sets it to null; only setMusicEnabled and onModesChanged check for
     * that.
     */
    BlockPlayer player = new BlockPlayer();
    private boolean musicEnabled = true;

    private final Context context;

    private boolean active = true;
    private boolean blockMusicEnabled = true;
    /**
     * Starts true so the first active default-music block loads the directory playlist instead of
     * resuming or advancing.
     */
    private boolean reloadPending = true;
    private final TimerManager blockHost;

    public MusicBlock(final Context context, final TimerManager blockHost) {
        this.context = context;
        this.blockHost = blockHost;
        player.addListener(this);
        player.notifyCurrentTrack();
    }

    @Override
    public void onStart() {
        reloadPending = true;
    }

    @Override
    public void onLapsUpdated(Sequence sequence) {
        player.stop();
        reloadPending = true;
    }

    @Override
    public void onTick() {
        player.stop();
        reloadPending = true;
    }

    @Override
    public void onTrackChanged(String name, boolean isPlaying) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onModeSelected(final TimerMode block) {
        // Resumes only when both switches allow music, as last combined by setMusicEnabled or
        // onModesChanged.
        if (active) {
            player.resume();
        }
    }

    @Override
    public void onReset() {
        player.halt();
        reloadPending = true;
    }

    @Override
    public void onStop() {
        if (musicEnabled) {
            player.pause();
        }
    }

    public void release() {
        player.release();
        player = null;
    }

    public void setMusicEnabled(final boolean enabled) {
        musicEnabled = enabled;
        // Recomputed here and in onModesChanged so either switch turning off clears active.
        // Enabling only updates the flags; playback starts at the next block change or mode
        // selection.
        active = musicEnabled && blockMusicEnabled;
        if (!musicEnabled && (player != null) && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onModesChangedAt(TimerMode newBlock, TimerMode currentBlock, Integer value) {
        // checks if sound is enabled from general settings
        final TimerSettings settings = this.blockHost.getTimerCore().getDataSet();
        final boolean soundIsEnabled = settings.isSoundEnable();
        if (soundIsEnabled) {
            // Example: remaining 1 halves the volume with integer division, so 80 becomes 40 and 5
            // becomes 2; remaining 0 pauses; other values change nothing.
            int remaining = newBlock.getRemaining();
            if (remaining == 1) {
                int volume = player.getVolume();
                int newVolume = volume / 2;
                player.setVolume(newVolume);
            } else if (remaining == 0) {
                player.pause();
            }
        }
    }

    @Override
    public void onModesChanged(TimerMode newBlock, TimerMode currentBlock) {
        final TimerSettings settings = this.blockHost.getTimerCore().getDataSet();
        final TimerMusicSettings ownSettings = newBlock.getAlertSettings();
        final MusicSettings blockSettings = settings.getBlockColor(newBlock);

        // When true, an active block
        // skips to the next track and an inactive one stops, instead of resuming or pausing.
        final boolean newSongOnNewBlock = blockSettings.isNewSongOnNewBlock();
        final int volume = blockSettings.getVolume();
        final boolean shuffle = blockSettings.isShuffle();
        blockMusicEnabled = ownSettings.isMusicEnabled();
        active = blockMusicEnabled && musicEnabled;
        if (player != null) {
            if (active) {
                // An overriding block plays its own folder or file and leaves reloadPending as it
                // is; a path that is neither plays nothing but still gets the volume set below.
                if (ownSettings.isOverwriteDefault()) {
                    File file = ownSettings.getFile();
                    if (file.isDirectory()) {
                        playDirectory(file, volume, shuffle);
                    } else if (file.isFile()) {
                        playFile(file, ownSettings.getStartPosition(), volume);
                    }
                } else {
                    // The default directory is reloaded only after construction, start, reset,
                    // tick or a lap update; later blocks resume or skip within that playlist.
                    if (reloadPending) {
                        final File directory = blockSettings.getMusicDir();
                        playDirectory(directory, volume, shuffle);
                        reloadPending = false;
                    } else {
                        if (newSongOnNewBlock) {
                            player.playNext();
                            player.setVolume(volume);
                        } else {
                            player.resume();
                        }
                    }
                }
                // Applied after every active branch, including when no music was found.
                player.setVolume(volume);
            } else {
                if (newSongOnNewBlock) {
                    player.stop();
                } else {
                    player.pause();
                }
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Wraps one existing file in a single-item playlist, passing true and startPosition through to
     * startPlaylist. Its toast is shown directly on the calling thread, unlike playDirectory's.
     */
    private void playFile(final File musicFile, final int startPosition, final int volume) {
        if (musicFile.isFile()) {
            Vector<File> list = new Vector<>();
            list.add(musicFile);
            player.startPlaylist(list, true, startPosition, volume);
        } else {
            Toast.makeText(context, "File not found\n" + musicFile.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a playlist from the folder's files accepted by the shared audio filter, shuffled with
     * a time-based seed or otherwise sorted by path. listFiles returns null when the path is not a
     * readable directory; that case and an empty result both show a toast instead of playing.
     */
    private void playDirectory(final File directory, final int volume, final boolean shuffle) {
        final File[] files = directory.listFiles(FileBrowserPanel.createAudioFileFilter());
        Vector<File> list = new Vector<>();
        if (files != null) {
            if (files.length > 0) {
                for (File file : files) {
                    list.add(file);
                }
            }

            if (shuffle) {
                long seed = System.nanoTime();
                Collections.shuffle(list, new Random(seed));
            } else {
                Collections.sort(list);
            }

            if (list.size() > 0) {
                player.startPlaylist(list, false, 0, volume);
            } else {
                showToast(context, "No music found at\n" + directory, Toast.LENGTH_SHORT);
            }
        } else {
            showToast(context, "No music found at\n" + directory, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows a popup toast
     */
    public void showToast(final Context context, final String text, final int length) {
        // Posting to the main looper lets this be called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ToastRunnable(this, context, text, length));
    }

    @Override
    public void onLapChanged(LapsMode sequence, Integer lapNumber) {

    }
}
