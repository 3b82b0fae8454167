/*
 * Exercises, under Robolectric, the dialogs opened from the buttons of the first block row while
 * the timer is being edited. Each test calls start to launch, accept the licence and enter edit
 * mode, then taps buttons by view id and finds the open dialog by a text it shows. The music test
 * copies a sound from the files directory into the external Music directory so the file chooser
 * can list it, sets A and B positions in the player dialog and checks the form keeps them on
 * reopening. The beep test checks the row's icon follows the Beep enable box and opens the help
 * popup.
 */
package com.zenbevex.library.android.cdt.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The dialogs behind the buttons of the first block row (Prepare) while editing. */
@RunWith(RobolectricTestRunner.class)
public class BlockDialogsTest {

    /**
     * Set by start and used by tap and icon for the rest of the test.
     */
    private TimerActivity activity;
    private View screen;

    @After
    public void tearDown() {
        Screen.release();
    }

    @Test
    public void musicDialogTakesAFileWithItsABPositions() throws Exception {
        start();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // The copy puts gong.mp3 into the Music directory, where the chooser lists it as item 1.
        Files.copy(new File(activity.getFilesDir(), "gonghi.mp3").toPath(), new File(music, "gong.mp3").toPath());
        tap(5888);
        View form = dialog("Overrule music");
        CheckBox enable = (CheckBox) Screen.find(form, "Music enable");
        CheckBox overrule = (CheckBox) Screen.find(form, "Overrule music");
        enable.performClick();
        // Clearing Music enable disables the Overrule box, and checking it again enables it.
        assertFalse(overrule.isEnabled());
        enable.performClick();
        assertTrue(overrule.isEnabled());
        overrule.performClick();
        Screen.click(form, "Music directory or file (MP3 / WAV)");

        View chooser = dialog("Choose a file or a directory");
        ListView files = Screen.first(chooser, ListView.class);
        assertEquals("gong.mp3", files.getAdapter().getItem(1));
        files.performItemClick(null, 1, 1);
        ok(chooser);

        // A starts at 0 and B at 0:01.000: child 5 of the A row adds 500 ms to give 0:00.500,
        // child 2 of the B row takes 10 ms off to give 0:00.990.
        View player = dialog("Music file settings");
        ((ViewGroup) Screen.find(player, "A").getParent()).getChildAt(5).performClick();  // +500 ms
        ((ViewGroup) Screen.find(player, "B").getParent()).getChildAt(2).performClick();  // -10 ms
        assertNotNull(Screen.find(player, "0:00.500  "));
        assertNotNull(Screen.find(player, "0:00.990  "));
        ok(player);

        // 490 ms rounds up to one second, which "Adjust time" makes the block's length.
        ((CheckBox) Screen.find(form, "Adjust time: 0:01")).performClick();
        ok(form);
        List<String> shown = Screen.texts(screen);
        // The total shown is the text right after the Total time label.
        assertEquals("3:51", shown.get(shown.indexOf("  Total time:") + 1));

        // Reopening the same row's dialog checks that the overrule flag, the chosen file's
        // absolute path and the adjusted length were kept.
        tap(5888);
        form = dialog("Overrule music");
        assertTrue(((CheckBox) Screen.find(form, "Overrule music")).isChecked());
        assertNotNull(Screen.find(form, new File(music, "gong.mp3").getAbsolutePath()));
        assertNotNull(Screen.find(form, "Adjust time: 0:01"));
    }

    @Test
    public void settingAWhilePlayingPastBKeepsAAtB() throws Exception {
        start();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        Files.copy(new File(activity.getFilesDir(), "gonghi.mp3").toPath(), new File(music, "gong.mp3").toPath());
        tap(5888);
        View form = dialog("Overrule music");
        ((CheckBox) Screen.find(form, "Overrule music")).performClick();
        Screen.click(form, "Music directory or file (MP3 / WAV)");
        View chooser = dialog("Choose a file or a directory");
        Screen.first(chooser, ListView.class).performItemClick(null, 1, 1);
        ok(chooser);

        View player = dialog("Music file settings");
        ((ViewGroup) Screen.find(player, "B").getParent()).getChildAt(1).performClick();  // -500 ms
        Screen.click(player, "Play from B");
        // Playing from B for 200 ms moves the position past B, to about 0:00.700.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Screen.click(player, "A");
        ViewGroup rowA = (ViewGroup) Screen.find(player, "A").getParent();
        // Setting A at that moment leaves A equal to B, 0:00.500, not the later play position.
        assertEquals("0:00.500  ", ((TextView) rowA.getChildAt(3)).getText().toString());
    }

    @Test
    public void beepDialogAndHelpPopup() {
        start();
        ImageButton beep = (ImageButton) screen.findViewById(6144);
        // Drawables are compared by constant state, because each getDrawable call may return a new
        // object for the same resource.
        assertSame(icon(ResourceIds.beepOn), beep.getDrawable().getConstantState());
        tap(6144);
        View form = dialog("Beep enable");
        ((CheckBox) Screen.find(form, "Beep enable")).performClick();
        // Clearing Beep enable disables Overrule beep sound in the same form.
        assertFalse(Screen.find(form, "Overrule beep sound").isEnabled());
        ok(form);
        beep = (ImageButton) screen.findViewById(6144);
        // After Ok the row's button shows the beep-off icon.
        assertSame(icon(ResourceIds.beepOff), beep.getDrawable().getConstantState());
        tap(6144);
        assertFalse(((CheckBox) Screen.find(dialog("Beep enable"), "Beep enable")).isChecked());

        // Button 6400 opens the help popup; its first text is the title and the second the help
        // body.
        tap(6400);
        List<String> help = Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Help \"Rest block\"", help.get(0));
        assertTrue(help.get(1).contains("A rest block counts down the pause"));
    }

    /**
     * Edit mode has to be on before the block row's buttons open their dialogs.
     */
    private void start() {
        activity = Screen.launch().get();
        screen = Screen.accept(activity);
        Screen.click(screen, "Edit");
    }

    private void tap(int id) {
        // Idling after the click lets the dialog it opens show before the test looks for it.
        screen.findViewById(id).performClick();
        Screen.idle();
    }

    private Object icon(int id) {
        return activity.getResources().getDrawable(id).getConstantState();
    }

    /** The content of the showing dialog that holds this text. */
    private static View dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.getWindow().getDecorView();
            // Only a dialog that is still showing counts; the first one holding the text is
            // returned.
            if (dialog.isShowing() && Screen.find(content, text) != null) {
                return content;
            }
        }
        // Failing with the text named makes a missing dialog show in the test report.
        throw new AssertionError("no dialog shows " + text);
    }

    private static void ok(View content) {
        Screen.click(content, "Ok");
    }
}
