package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Row buttons carry the row's flattened index plus a button number: Tabata's rows are Prepare 0,
 * Ultra-intense 1, Recovery 2, Ultra-intense 3 and their Laps 4.
 */
@RunWith(RobolectricTestRunner.class)
public class EditSequenceTest {

    private View screen;

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void editAddsRemovesNestsRetypesAndRenamesBlocks() {
        TimerActivity activity = Screen.launch().get();
        screen = Screen.accept(activity);
        Screen.click(screen, "Edit");
        assertNotNull(Screen.find(screen, "Done"));
        assertFalse(Screen.enabled(screen, "Start"));

        tap(4608);          // add after Prepare
        assertEquals("4:10", total());
        tap(4864 + 1);      // remove it again
        assertEquals("4:00", total());
        tap(5376 + 4);      // the laps take in the block before them
        assertEquals("6:00", total());
        tap(5632 + 4);      // and give it back
        assertEquals("4:00", total());

        tap(5120);          // rename Prepare
        AlertDialog rename = (AlertDialog) Screen.dialog();
        Screen.first(rename.getWindow().getDecorView(), EditText.class).setText("  Warm up ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals("Warm up", ((TextView) screen.findViewById(5120)).getText().toString());

        tap(4096);          // Rest becomes Stopwatch
        assertEquals("Stopwatch:", ((TextView) screen.findViewById(4096)).getText().toString());
        Screen.click(screen, "Done");
        assertNotNull(Screen.find(screen, "Edit"));
        assertNull(screen.findViewById(5120));
        assertTrue(Screen.texts(screen).contains("Stopwatch:"));
        assertTrue(Screen.enabled(screen, "Start"));
    }

    @Test
    public void emptyLapsBlockIsRefusedWithItsToast() {
        TimerActivity activity = Screen.launch().get();
        screen = Screen.accept(activity);
        Screen.click(screen, "Edit");
        tap(4096);          // Rest, Stopwatch, Clock, then an empty Laps block at the top
        tap(4096);
        tap(4096);
        assertEquals("Laps:", ((TextView) screen.findViewById(4096)).getText().toString());
        Screen.click(screen, "Done");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Empty Laps detected."));
        assertEquals("3:50", total());
    }

    @Test
    public void lapsBlockAtTheTopTurnsIntoActionAndKeepsItsBlocks() {
        TimerActivity activity = Screen.launch().get();
        screen = Screen.accept(activity);
        Screen.click(screen, "Edit");
        tap(5376 + 4);      // the laps take in Ultra-intense, then Prepare: they come first
        tap(5376 + 4);
        assertEquals("7:00", total());
        tap(4096 + 4);      // Laps becomes Action: its four blocks stay before it
        assertEquals("Action:", ((TextView) screen.findViewById(4096 + 4)).getText().toString());
        assertEquals("1:07", total());
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        Screen.idle();
    }

    private String total() {
        java.util.List<String> shown = Screen.texts(screen);
        return shown.get(shown.indexOf("  Total time:") + 1);
    }
}
