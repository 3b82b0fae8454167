/*
 * Checks through the timer screen that the Music and Sound buttons turn block music and the
 * block-start bell off and on, and that destroying the timer activity ends the start-beep player.
 * The first test holds the TimerManager's lock while it clicks and ticks, and after two ticks of
 * each run it reads the playing files from Screen.playing. The second picks out players from
 * Screen.players by the file name at the end of their data source.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;
import com.zenbevex.library.manager.TimerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundButtonsTest {

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void musicAndSoundButtonsSwitchMusicAndBeepsOffAndOn() throws Exception {
        TimerActivity activity = Screen.launch().get();
        View screen = Screen.accept(activity);
        // Blocks play the music folder; every block start rings gonghi.mp3.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // song.mp3 is a copy of the bell file placed in the external Music folder, so the second
        // run has a track to play once music is back on.
        Files.copy(new File(activity.getFilesDir(), "gonghi.mp3").toPath(), new File(music, "song.mp3").toPath());
        TimerManager manager = TimerManager.getInstance();
        synchronized (manager) {
            // With music off, the first run plays only the block-start bell.
            Screen.click(screen, "Music");
            Screen.click(screen, "Start");
            Screen.tick(manager, 2);
            assertEquals(Arrays.asList("gonghi.mp3"), Screen.playing());
            // Reset, and let the bell ring out.
            screen.findViewById(4095).performLongClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // Music goes back on and sound goes off, so the bell is silent and only the song from
            // the Music folder plays.
            Screen.click(screen, "Music");
            Screen.click(screen, "Sound");
            Screen.click(screen, "Start");
            Screen.tick(manager, 2);
            assertEquals(Arrays.asList("song.mp3"), Screen.playing());
        }
    }

    @Test
    public void closingTheTimerScreenReleasesTheStartBeepPlayer() {
        ActivityController<TimerActivity> controller = Screen.launch();
        Screen.accept(controller.get());
        // The leading slash makes the match end on a whole file name, not on any path that merely
        // ends with the same letters.
        String beep = "/" + TimerManager.getInstance().getTimerCore().getDataSet().getSoundStartFile().getName();
        controller.pause().stop().destroy();
        List<ShadowMediaPlayer.State> states = new ArrayList<>();
        // Each player whose data source ends with the start-beep file is collected, and the check
        // expects exactly one, in the END state, after the activity is destroyed.
        for (ShadowMediaPlayer player : Screen.players) {
            if (player.getDataSource() != null
                    && ReflectionHelpers.getField(player.getDataSource(), "dataSource").toString().endsWith(beep)) {
                states.add(player.getState());
            }
        }
        assertEquals(Arrays.asList(ShadowMediaPlayer.State.END), states);
    }
}
