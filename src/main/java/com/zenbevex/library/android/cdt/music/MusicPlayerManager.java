/*
 * Fans timer events out to four MusicBlock instances, one per block type 0, 1, 3 and 4, each with
 * its own player. Block changes and mode selection go only to the instance matching the new
 * block's type, and a block change also sends onStop to the other three. Start, stop, reset, tick,
 * lap updates, release and the music switch go to all four; finish, pause and lap changes are
 * ignored. Any other type only prints a message.
 */
package com.zenbevex.library.android.cdt.music;

import android.content.Context;

import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.ModeChangeListener;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;

public class MusicPlayerManager implements ModeChangeListener, TimerEventListener {

    /**
     * Each name carries the block type it handles; every broadcast below uses the declared order
     * 0, 1, 4, 3.
     */
    final MusicBlock blockMode0;
    final MusicBlock blockMode1;
    final MusicBlock blockMode4;
    final MusicBlock blockMode3;
    private final Context context;
    private final TimerManager host;

    public MusicPlayerManager(final Context context, final TimerManager host) {
        this.context = context;
        this.host = host;
        // All four share the context and the host, from which each reads the timer settings.
        blockMode0 = new MusicBlock(this.context, this.host);
        blockMode1 = new MusicBlock(this.context, this.host);
        blockMode4 = new MusicBlock(this.context, this.host);
        blockMode3 = new MusicBlock(this.context, this.host);
    }


    @Override
    public void onModesChangedAt(TimerMode newBlock, TimerMode currentBlock, Integer value) {
        // Only the instance for the new block's type sees the countdown, so halving the volume at
        // remaining 1 and pausing at 0 affect just that player.
        switch (newBlock.getType()) {
            case 0:
                blockMode0.onModesChangedAt(newBlock, currentBlock, value);
                break;
            case 1:
                blockMode1.onModesChangedAt(newBlock, currentBlock, value);
                break;
            case 4:
                blockMode4.onModesChangedAt(newBlock, currentBlock, value);
                break;
            case 3:
                blockMode3.onModesChangedAt(newBlock, currentBlock, value);
                break;
            default:
                System.out.println("[MusicPlayerManagerBlock] Wrong mode - new one ???");
        }
    }

    /**
     * Called every time a new timer block is loaded
     */
    @Override
    public void onModesChanged(final TimerMode newBlock, final TimerMode currentBlock) {
        // Type 0 example: blockMode0 picks and starts its music, then blockMode1, blockMode4 and
        // blockMode3 each get onStop, which pauses them when music is enabled.
        switch (newBlock.getType()) {
            case 0:
                blockMode0.onModesChanged(newBlock, currentBlock);
                blockMode1.onStop();
                blockMode4.onStop();
                blockMode3.onStop();
                break;
            case 1:
                blockMode0.onStop();
                blockMode1.onModesChanged(newBlock, currentBlock);
                blockMode4.onStop();
                blockMode3.onStop();
                break;
            case 4:
                blockMode0.onStop();
                blockMode1.onStop();
                blockMode4.onModesChanged(newBlock, currentBlock);
                blockMode3.onStop();
                break;
            case 3:
                blockMode0.onStop();
                blockMode1.onStop();
                blockMode4.onStop();
                blockMode3.onModesChanged(newBlock, currentBlock);
                break;
            default:
                // An unknown type leaves all four players as they were.
                System.out.println("[MusicPlayerManagerBlock] newTimerBlockLoadedEvent -> Wrong mode - new one ???");
                break;
        }
    }

    @Override
    public void onLapChanged(LapsMode sequence, Integer lapNumber) {

    }


    @Override
    public void onStart() {
        // Every instance marks its playlist for reload, so the first default-music block
        // afterwards rebuilds it from the directory.
        blockMode0.onStart();
        blockMode1.onStart();
        blockMode4.onStart();
        blockMode3.onStart();
    }

    @Override
    public void onStop() {
        blockMode0.onStop();
        blockMode1.onStop();
        blockMode4.onStop();
        blockMode3.onStop();
    }

    @Override
    public void onReset() {
        blockMode0.onReset();
        blockMode1.onReset();
        blockMode4.onReset();
        blockMode3.onReset();
    }

    @Override
    public void onModeSelected(TimerMode newBlock) {
        switch (newBlock.getType()) {
            case 0:
                blockMode0.onModeSelected(newBlock);
                break;
            case 1:
                blockMode1.onModeSelected(newBlock);
                break;
            case 4:
                blockMode4.onModeSelected(newBlock);
                break;
            case 3:
                blockMode3.onModeSelected(newBlock);
                break;
            default:
                System.out.println("[MusicPlayerManagerBlock] Wrong mode - new one ???");
        }

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onTick() {
        // Each tick stops all four players and marks them for reload.
        blockMode0.onTick();
        blockMode1.onTick();
        blockMode4.onTick();
        blockMode3.onTick();
    }

    @Override
    public void onLapsUpdated(Sequence sequence) {
        blockMode0.onLapsUpdated(sequence);
        blockMode1.onLapsUpdated(sequence);
        blockMode4.onLapsUpdated(sequence);
        blockMode3.onLapsUpdated(sequence);
    }

    @Override
    public void onPause() {

    }

    /**
     * Frees allocated resources
     */
    public void releaseAll() {
        // Must be the last call: afterwards each player is null, and only setMusicEnabled and
        // onModesChanged check for that.
        blockMode0.release();
        blockMode1.release();
        blockMode4.release();
        blockMode3.release();
    }

    /**
     * Enables/disables music playback
     */
    public void setAllMusicEnabled(final boolean enabled) {
        // A playing instance pauses when disabled; enabling starts nothing until the next block
        // change or mode selection.
        blockMode0.setMusicEnabled(enabled);
        blockMode1.setMusicEnabled(enabled);
        blockMode4.setMusicEnabled(enabled);
        blockMode3.setMusicEnabled(enabled);
    }
}
