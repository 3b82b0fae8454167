/*
 * Builds a presets-file row with the timer file filter, rooted in a fresh temporary folder. It
 * opens the chooser twice: first to pick a .tmr file, whose path must then appear in the row's
 * text view, and then to confirm a folder. Both outcomes must reach the StringCallback in order,
 * as one success and one error.
 */
package com.zenbevex.library.android.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.library.android.countdown.FileBrowserPanel;
import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.android.view.Views;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
	/**
	 * JUnit makes a new temporary folder for each test and deletes it afterwards, so the listing
	 * below sees only the four entries created here.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void presetsFileRowListsFolderReportsFileAndRejectsFolder() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File home = tmp.newFolder("home");
		File chosen = new File(home, "b.tmr");
		new File(home, "a.tmr").createNewFile();
		chosen.createNewFile();
		new File(home, "notes.txt").createNewFile();
		new File(home, "sub").mkdir();
		List<String> reports = new ArrayList<>();
		StringCallback callback = new StringCallback() {
			public void onCancel(String path) { reports.add("cancel " + path); }
			public void onSuccess(String path) { reports.add("file " + path); }
			public void onError(String path) { reports.add("error " + path); }
		};
		// As the schedule panel builds its presets file row: files only, no preview.
		View row = SettingViewFactory.createFileEntryRow(activity, 5, 4, "Presets File (*.tmr)", home, callback, true, false, true,
				false, FileBrowserPanel.createTimerFileFilter(), home, home, false);

		row.performClick();
		AlertDialog dialog = Views.latestDialog();
		ListView list = Views.find(dialog, ListView.class);
		// ".." comes first, and notes.txt is left out by the timer filter. The folder sub is still
		// listed so that it can be entered.
		assertEquals("[.., a.tmr, b.tmr, sub]", entries(list));
		// Position 2 is b.tmr, because position 0 is the parent entry "..".
		list.performItemClick(null, 2, 2);
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The path shows in the row's text view with id 5 * 255 + 2 = 1277, derived from the row
		// id 5.
		assertEquals(chosen.getAbsolutePath(), ((TextView) row.findViewById(5 * 255 + 2)).getText().toString());

		row.performClick();
		dialog = Views.latestDialog();
		// Position 3 is the folder sub. Confirming it must report an error rather than a file,
		// since this row accepts files only.
		Views.find(dialog, ListView.class).performItemClick(null, 3, 3);
		Views.press(dialog, DialogInterface.BUTTON_POSITIVE);

		String sub = new File(home, "sub").getAbsolutePath();
		// No cancel is reported, because both dialogs were closed with the positive button.
		assertEquals("[file " + chosen.getAbsolutePath() + ", error " + sub + "]", reports.toString());
	}

	/**
	 * Reads each adapter item in order and relies on List.toString for the "[a, b]" form that the
	 * assertion compares against.
	 */
	private static String entries(ListView list) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(list.getAdapter().getItem(i));
		return items.toString();
	}
}
