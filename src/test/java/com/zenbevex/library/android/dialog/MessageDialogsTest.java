/*
 * Opens a message dialog, a number picker and a text-entry dialog, presses one button on each, and
 * checks the order in which their callbacks fire. All callbacks append to one shared reports list.
 */
package com.zenbevex.library.android.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.view.Views;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogsTest {
	/**
	 * Shared by every callback in the test, so the final assertion also checks the order of the
	 * reports across all dialogs.
	 */
	private final List<String> reports = new ArrayList<>();
	private final DialogCallback callback = new DialogCallback() {
		public void onPositive(String value) { reports.add("ok '" + value + "'"); }
		public void onNegative() { reports.add("cancel"); }
		public void onNeutral() { reports.add("neutral"); }
	};

	@Test
	public void buttonsReachTheirCallbacks() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new MessageDialog(activity, "Reset the settings", "Are you sure?", callback).show();
		AlertDialog dialog = Views.latestDialog();
		// The message is shown in a CheckedTextView rather than a plain message field.
		assertEquals("Are you sure?", Views.find(dialog, CheckedTextView.class).getText().toString());
		// A positive press on a message dialog reports an empty value, seen as "ok ''" in the
		// final list.
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);
		new MessageDialog(activity, "Reset the settings", "Are you sure?", callback).show();
		Views.press(Views.latestDialog(), DialogInterface.BUTTON_NEGATIVE);

		// The picker starts at index 1, so confirming without turning it reports the text "2" at
		// index 1.
		new NumberPickerDialog(activity, "Weeks", "Weeks", new String[] { "1", "2", "3" }, 1,
				(text, index) -> reports.add("picked " + text + " at " + index)).show();
		Views.press(Views.latestDialog(), DialogInterface.BUTTON_POSITIVE);

		new EditTextDialog(activity, "Rename", null, "Name", callback).show();
		dialog = Views.latestDialog();
		// Three spaces are confirmed as an empty string, so the entered text is trimmed before it
		// is reported.
		Views.find(dialog, EditText.class).setText("   ");
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals("[ok '', cancel, picked 2 at 1, ok '']", reports.toString());
	}
}
