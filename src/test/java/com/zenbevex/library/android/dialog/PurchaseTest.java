/*
 * Walks from the timer screen's save icon through a notice dialog into the purchase list. It
 * checks that the price row, the legacy unlocker row and the rating row are shown, and that the
 * two link rows start ACTION_VIEW activities. Choosing the price reports that the item is not
 * purchased, and after the dialogs close the timer manager is still inactive. Each step idles the
 * main looper so that posted dialogs appear before they are read.
 */
package com.zenbevex.library.android.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.android.util.Screen;
import com.zenbevex.library.manager.TimerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The free mode's purchase offer, reached from the timer screen's save icon. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @After
    public void tearDown() {
        // Drops the TimerManager singleton so that the next test's launch builds a new one.
        Screen.release();
    }

    @Test
    public void freeModeOffersThePurchaseListAndStaysUnpaid() {
        TimerActivity activity = Screen.launch().get();
        // The licence dialog shown at launch has to be accepted first; accept returns the window
        // content.
        View screen = Screen.accept(activity);
        // The title row holds the title, the info icon and the save icon.
        ((ViewGroup) screen.findViewById(99999)).getChildAt(2).performClick();
        // Runs the posted work so that the notice dialog is showing before Screen.dialog reads it.
        Screen.idle();

        AlertDialog notice = (AlertDialog) Screen.dialog();
        List<String> shown = Screen.texts(notice.getWindow().getDecorView());
        assertTrue(shown.contains("Consider to buy the app"));
        assertTrue(String.join(" ", shown).contains("The free version of \"Sports timer\" has these limitations"));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();

        AlertDialog list = (AlertDialog) Screen.dialog();
        View rows = list.getWindow().getDecorView();
        shown = Screen.texts(rows);
        // The trailing space matters, because Screen.texts and Screen.click match the whole text
        // exactly.
        assertTrue(shown.contains("1.99 "));
        assertTrue(shown.contains("(Legacy) Unlocker"));
        assertTrue(shown.contains("Rate \"Sports Timer\""));

        // Screen.click walks up from the matching text view to the nearest clickable parent, which
        // here is the row.
        Screen.click(rows, "(Legacy) Unlocker");
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // rating row's intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        Screen.click(rows, "Rate \"Sports Timer\"");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        Screen.click(rows, "1.99 ");
        AlertDialog answer = (AlertDialog) Screen.dialog();
        assertTrue(Screen.texts(answer.getWindow().getDecorView()).contains("The item is not purchased."));
        // The neutral button closes the answer, and the positive button then closes the list.
        answer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        list.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
        // The manager is still inactive after the offer is declined.
        assertFalse(TimerManager.getInstance().isActive());
    }
}
