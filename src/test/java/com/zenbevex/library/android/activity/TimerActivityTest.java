/*
 * Drives the timer activity under Robolectric through the Screen helper: first start with the
 * licence dialog, the timer and presets pages of the pager, files left behind after stopping, a
 * turn to landscape, a restart that runs the timer, and leaving at the licence. Screen is released
 * after every test.
 */
package com.zenbevex.library.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenbevex.library.android.util.Screen;
import com.zenbevex.library.manager.TimerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void firstStartShowsLicenceThenTimerAndPresets() {
        ActivityController<TimerActivity> controller = Screen.launch();
        TimerActivity activity = controller.get();
        // On a first launch no eula_1 preference is stored, so the licence dialog is showing.
        Dialog eula = Screen.dialog();
        assertTrue(Screen.texts(eula.getWindow().getDecorView()).contains("Interval Timer v1.0"));
        ((AlertDialog) eula).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        // Accepting the licence stores eula_1 as true, which later launches read.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("eula_1", false));

        View screen = activity.getWindow().getDecorView();
        List<String> timer = Screen.texts(screen);
        assertTrue(timer.toString(), timer.contains("Total Time") && timer.contains("Start") && timer.contains("Next: "));
        assertEquals("4:00", Screen.counter(screen));

        ((ViewPager) activity.findViewById(77777)).setCurrentItem(1, false);
        Screen.idle();
        assertTrue(Screen.texts(screen).containsAll(Arrays.asList("Tabata", "Gibala", "Basic Timer")));

        // Pausing and stopping the activity leaves timer.xml and the sound files in the files
        // directory.
        controller.pause().stop();
        File files = activity.getFilesDir();
        assertTrue(new File(files, "timer.xml").isFile());
        for (String sound : new String[] {"on.mp3", "gonghi.mp3", "Beep2.mp3", "A-Tone.mp3", "Victory_01.mp3"}) {
            // A missing file has length 0, so this checks both that each sound exists and that it
            // is not empty.
            assertTrue(sound, new File(files, sound).length() > 0);
        }

        Screen.launch();
        // The second launch finds eula_1 stored, so no licence dialog is shown.
        assertNull(Screen.dialog());
    }

    @Test
    public void firstStartMakesTheDefaultPresetsFileThatTheScheduleLists() throws Exception {
        Screen.launch();
        // Run 0 of the schedule manager reads its preset names from the presets file made at first
        // start.
        String[] names = TimerManager.getInstance().getScheduleManager().getRun(0).loadPresetNames();
        assertTrue(Arrays.asList(names).containsAll(Arrays.asList("Tabata", "Gibala", "Basic Timer")));
    }

    @Test
    public void turningTheDeviceKeepsTheActivityAndLaysOutItsPagesAgain() {
        ActivityController<TimerActivity> controller = Screen.launch();
        TimerActivity activity = controller.get();
        View screen = Screen.accept(activity);
        assertNotNull(Screen.find(screen, "Next: "));
        // Adding the land qualifier and sending a configuration change turns the device without a
        // new launch.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        Screen.idle();
        // The controller still returns the same instance, so the activity was kept rather than
        // recreated.
        assertSame(activity, controller.get());
        // The landscape layout shows no Next: label, while the counter keeps its 4:00 value.
        assertNull(Screen.find(screen, "Next: "));
        assertEquals("4:00", Screen.counter(screen));
    }

    @Test
    public void closedAppStartsAgainAndRuns() {
        ActivityController<TimerActivity> controller = Screen.launch();
        Screen.accept(controller.get());
        controller.pause().stop().destroy();
        View screen = Screen.launch().get().getWindow().getDecorView();
        TimerManager manager = TimerManager.getInstance();
        // The click, the ticks and the check all run while this thread holds the manager's
        // monitor.
        synchronized (manager) {
            Screen.click(screen, "Start");
            Screen.tick(manager, 12);
            // After 12 ticks the first text on screen is expected to read Ultra-intense.
            assertEquals("Ultra-intense", Screen.texts(screen).get(0));
        }
    }

    @Test
    public void exitOnLicenceFinishes() {
        TimerActivity activity = Screen.launch().get();
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        assertTrue(activity.isFinishing());
        // Exiting at the licence stores no eula_1 entry at all, so the next launch shows the
        // licence again.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(activity).contains("eula_1"));
    }
}
