/*
 * Runs presets on the timer screen while the test advances the clock itself, checking the counter,
 * block titles, pause and resume, reset, skip and the final sound. Both tests hold the
 * TimerManager's lock for their whole body and move time with Screen.tick, so each second is
 * counted explicitly. Presets are switched with load, which turns the ViewPager to the preset
 * page, taps the tile and turns back.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;
import com.zenbevex.library.manager.TimerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerRunTest {

    private TimerActivity activity;
    private View screen;

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void runCountsDownSkipsPausesResetsAndEndsWithTheFinalSound() {
        activity = Screen.launch().get();
        screen = Screen.accept(activity);
        TimerManager manager = TimerManager.getInstance();
        // Holding the manager keeps its heartbeat thread waiting: the test gives every tick.
        synchronized (manager) {
            Screen.click(screen, "Start");
            assertNotNull(Screen.find(screen, "Stop"));
            // Two ticks into Tabata, Prepare shows 0:09 with Ultra-intense next. Nine more ticks
            // bring the first Ultra-intense block at 0:20.
            Screen.tick(manager, 2);
            List<String> shown = Screen.texts(screen);
            assertEquals("Prepare", shown.get(0));
            assertEquals("0:09", Screen.counter(screen));
            assertEquals("Ultra-intense ", shown.get(shown.indexOf("Next: ") + 1));
            // Rest blocks have the skip button off by default.
            assertFalse(Screen.enabled(screen, "Skip"));
            Screen.tick(manager, 9);
            assertEquals("Ultra-intense", Screen.texts(screen).get(0));
            assertEquals("0:20", Screen.counter(screen));

            Screen.click(screen, "Stop");
            // Three ticks while stopped leave 0:20, and one tick after Resume brings it to 0:19.
            Screen.tick(manager, 3);
            assertEquals("0:20", Screen.counter(screen));
            Screen.click(screen, "Resume");
            Screen.tick(manager, 1);
            assertEquals("0:19", Screen.counter(screen));

            screen.findViewById(4095).performLongClick();
            Screen.idle();
            assertEquals("Total Time", Screen.texts(screen).get(0));
            assertEquals("4:00", Screen.counter(screen));
            assertFalse(manager.isStarted());
            Screen.click(screen, "Stop");       // after a reset there is nothing to resume
            // The tick after that Stop confirms that the manager stays stopped and the counter
            // stays at the 4:00 total.
            Screen.tick(manager, 1);
            assertFalse(manager.isStarted());
            assertEquals("4:00", Screen.counter(screen));

            load("StopWatch: push skip when finished");
            Screen.click(screen, "Start");
            // Seven ticks reach the 20 x Squats block, and Skip then moves to 20 x Set-ups within
            // one tick.
            Screen.tick(manager, 7);
            assertEquals("20 x Squats", Screen.texts(screen).get(0));
            Screen.click(screen, "Skip");
            Screen.tick(manager, 1);
            assertEquals("20 x Set-ups", Screen.texts(screen).get(0));

            load("Basic Timer");
            Screen.click(screen, "Start");
            // In the test's count Basic Timer runs 300 ticks. At 299 the screen shows All done.
            // but Victory_01.mp3 has not started, the 300th tick starts it, and one more brings
            // back the Total Time display with Edit available.
            Screen.tick(manager, 299);
            assertTrue(Screen.texts(screen).contains("All done."));
            assertFalse(Screen.playing().contains("Victory_01.mp3"));
            Screen.tick(manager, 1);
            assertTrue(Screen.playing().contains("Victory_01.mp3"));
            Screen.tick(manager, 1);
            assertEquals("Total Time", Screen.texts(screen).get(0));
            assertNotNull(Screen.find(screen, "Edit"));
        }
    }

    @Test
    public void blockBellRingsAfterARunStoppedWithTheFinalSoundPrepared() {
        activity = Screen.launch().get();
        screen = Screen.accept(activity);
        TimerManager manager = TimerManager.getInstance();
        synchronized (manager) {
            load("Basic Timer");
            Screen.click(screen, "Start");
            // One second left: the final sound is prepared but not yet playing.
            Screen.tick(manager, 299);
            // Stopping with the final sound prepared and then resetting must not silence the next
            // run's block bell: two ticks into the new run, only gonghi.mp3 plays.
            Screen.click(screen, "Stop");
            // Reset, and let the beeps ring out.
            screen.findViewById(4095).performLongClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Screen.click(screen, "Start");
            Screen.tick(manager, 2);
            assertEquals(Arrays.asList("gonghi.mp3"), Screen.playing());
        }
    }

    /** Taps a tile on the preset page and turns back to the timer page. */
    private void load(String preset) {
        // Both page changes are made without animation, and each is followed by an idle so the
        // tile, and then the timer page, are ready before they are used.
        ViewPager pager = (ViewPager) activity.findViewById(77777);
        pager.setCurrentItem(1, false);
        Screen.idle();
        Screen.click(screen, preset);
        pager.setCurrentItem(0, false);
        Screen.idle();
    }
}
