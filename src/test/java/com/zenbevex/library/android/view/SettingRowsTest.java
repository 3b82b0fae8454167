/*
 * Builds setting rows with SettingViewFactory in one activity and operates them as a user would.
 * The rows are a checkbox row, a choice row edited through a NumberPicker dialog, a text row
 * renamed through an EditText dialog, and a volume slider on a MediaPlayer. Every callback appends
 * a line to reports, so a single list comparison checks both the order of the callbacks and the
 * values they received. Dialogs are reached through the Views helpers, which idle the main looper
 * before reading or after pressing.
 */
package com.zenbevex.library.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
	/**
	 * JUnit creates a new instance for each test method, so each test gets its own activity and an
	 * empty reports list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> reports = new ArrayList<>();

	@Test
	public void rowsFlipPickAndRename() {
		View row = SettingViewFactory.createCheckBoxTextRow(activity, 1, 0, "Shuffle", "YES", "NO",
				(box, checked) -> reports.add("checked " + checked), ResourceIds.switchRowStyle, true, false, false, true);
		// Before any click the label shows the off text.
		assertEquals("NO", ((TextView) row.findViewById(257)).getText().toString());
		// A click on the whole row, not only on the box, checks the box and swaps the label to the
		// on text.
		row.performClick();
		assertTrue(((CheckBox) row.findViewById(256)).isChecked());
		assertEquals("YES", ((TextView) row.findViewById(257)).getText().toString());

		ViewGroup choice = SettingViewFactory.createChoiceRow(activity, 2, 1, "Execution day", new String[] { "Mon", "Tue", "Wed" }, 0,
				(text, index) -> reports.add(text + index), null, ResourceIds.removeIcon, null, true, true);
		choice.getChildAt(1).performClick();
		AlertDialog dialog = Views.latestDialog();
		NumberPicker picker = Views.find(dialog, NumberPicker.class);
		// With three options the picker's range is 0 to options.length − 1 = 2.
		assertEquals(2, picker.getMaxValue());
		picker.setValue(2);
		// NumberPicker.setValue does not notify its listener, so the test calls the listener the
		// shadow captured to stand for the user's scroll to index 2.
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 2);
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);
		// After the positive button the callback has received "Wed" and 2, and the row shows the
		// chosen text.
		assertEquals("Wed", ((TextView) choice.findViewById(5)).getText().toString());

		View rename = SettingViewFactory.createTextActionRow(activity, 3, 2, "Schedule Name", "Old", new DialogCallback() {
			public void onPositive(String value) { reports.add("ok " + value); }
			public void onNegative() { reports.add("cancel"); }
			public void onNeutral() { }
		}, null, true, true);
		rename.performClick();
		dialog = Views.latestDialog();
		EditText edit = Views.find(dialog, EditText.class);
		assertEquals("Old", edit.getText().toString());
		// The surrounding spaces are expected to be trimmed: both the callback and the row's label
		// get "New".
		edit.setText(" New ");
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals("[checked true, Wed2, ok New]", reports.toString());
		// The label's id is written from this row's leading arguments 3 and 2: 3 * 255 + 2 = 767.
		assertEquals("New", ((TextView) rename.findViewById(3 * 255 + 2)).getText().toString());
	}

	@Test
	public void volumeSliderAtItsTopPlaysAtFullVolume() {
		MediaPlayer player = new MediaPlayer();
		// A level of 100 on a slider whose maximum is 100 is expected to set the player to full
		// volume (100 / 100 = 1.0) and to report the level once at creation.
		SettingViewFactory.createMediaSeekRow(activity, 4, 3, true, null, player, 100, level -> reports.add("volume " + level), 0, "Volume", true);
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0.001f);
		assertEquals("[volume 100]", reports.toString());
	}
}
