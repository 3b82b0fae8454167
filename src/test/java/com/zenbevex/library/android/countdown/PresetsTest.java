/*
 * Drives the timer activity under Robolectric to check the preset page: loading a tile into the
 * timer, saving the current sequence into a chosen slot, and showing every stored preset in a
 * grid. Each test launches through start(), which keeps the activity and the accepted screen in
 * fields for the test body, and tearDown calls Screen.release after every test. The ViewPager
 * switches between page 0, the timer, and page 1, the presets, and each switch is followed by an
 * idle so queued main-looper work runs before the views are read.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest {

    private TimerActivity activity;
    private View screen;

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void tileLoadsItsPresetIntoTheTimer() {
        start();
        ViewPager pager = (ViewPager) activity.findViewById(77777);
        // With smoothScroll false the page changes at once, and the idle after it runs queued
        // main-looper work before the tile is looked up by its text.
        pager.setCurrentItem(1, false);
        Screen.idle();
        Screen.click(screen, "Gibala");
        pager.setCurrentItem(0, false);
        Screen.idle();
        // After Gibala is loaded, the counter shows its total of 19:45, and the text right after
        // the "Next: " label names its first block, Warming up.
        assertEquals("19:45", Screen.counter(screen));
        List<String> shown = Screen.texts(screen);
        assertEquals("Warming up", shown.get(shown.indexOf("Next: ") + 1));
    }

    @Test
    public void saveStoresTheSequenceInTheChosenSlotUnderItsName() throws Exception {
        start();
        // The title row holds the title, the info icon and the save icon.
        ((ViewGroup) screen.findViewById(99999)).getChildAt(2).performClick();
        Screen.idle();
        AlertDialog save = null;
        // Several dialogs may have been shown during the test, so the loop keeps the last one that
        // is still showing and holds the Save it text; if none matches, save stays null and the
        // next line fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screen.find(dialog.getWindow().getDecorView(), "Save it") != null) {
                save = (AlertDialog) dialog;
            }
        }
        View form = save.getWindow().getDecorView();
        EditText name = Screen.first(form, EditText.class);
        assertEquals("Tabata", name.getText().toString());
        // Choosing slot 4 in the spinner replaces the name field with the name already stored
        // there, Basic Timer, before the test types its own name.
        Screen.first(form, Spinner.class).setSelection(4);
        Screen.idle();
        assertEquals("Basic Timer", name.getText().toString());
        name.setText("My Tabata");
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();

        assertEquals("Saved to presets file", ShadowToast.getTextOfLatestToast());
        List<String> shown = Screen.texts(screen);
        // On the preset page the text after a preset's name is its total time; the saved Tabata
        // keeps 4:00, and Basic Timer no longer appears, so the save replaced that slot instead of
        // adding a preset.
        assertEquals("4:00", shown.get(shown.indexOf("My Tabata") + 1));
        assertTrue(!shown.contains("Basic Timer"));
        // The presets are stored as timer.xml in the app's files directory, read here as UTF-8 to
        // find the new name element.
        String stored = new String(Files.readAllBytes(new File(activity.getFilesDir(), "timer.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(stored.contains("<name>My Tabata</name>"));
    }

    @Test
    public void gridShowsEveryPresetWhenTheColumnsDoNotDivideTheirNumber() {
        // The first launch at 700 by 900 dp stores 16 presets, four by four. The activity is then
        // finished and released, so the second launch at 500 by 800 dp builds its grid with 3
        // columns. Since 16 is not a multiple of 3, the last row holds a single tile, and finding
        // "16: Workout" shows that this tile is still drawn.
        RuntimeEnvironment.setQualifiers("w700dp-h900dp");          // 4 x 4: 16 presets are stored
        start();
        activity.finish();
        Screen.release();
        RuntimeEnvironment.setQualifiers("w500dp-h800dp");          // 4 x 3: 3 columns
        activity = Screen.launch().get();
        ((ViewPager) activity.findViewById(77777)).setCurrentItem(1, false);
        Screen.idle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("16: Workout"));
    }

    private void start() {
        activity = Screen.launch().get();
        screen = Screen.accept(activity);
    }
}
