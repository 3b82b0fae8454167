/*
 * Exercises the backup, restore, reset, export, share, import and bug-report rows of the settings
 * pages, opened through SettingsTestBase's open and click helpers against a TimerManager built the
 * way the app builds it. Each test changes live manager state, such as a preset name or the
 * brightness value, runs an action through its confirm dialog, and then checks that the state was
 * restored or kept. Mail actions are read back from the chooser that the details activity started
 * last, so sentMail has to be called once for each chooser started.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest extends SettingsTestBase {

	private Sequence preset(int index) {
		// Entries of the preset list are cast to Sequence; the tests rename entry 0 and expect the
		// actions to bring its old name back.
		return (Sequence) manager.getPresetList().get(index);
	}

	/** The mail intent inside the chooser the activity started last. */
	private Intent sentMail() {
		// getNextStartedActivity takes the intent off Robolectric's queue of started activities,
		// and the chooser carries the real send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		return mail;
	}

	private static ArrayList<Uri> attachments(Intent mail) {
		return mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void backupThenRestoreBringsThePresetsBack() {
		open(0);
		click("Restore");
		// Before any backup exists, Restore answers with a message dialog and restores nothing.
		assertEquals("There are no backups available", dialogMessage());

		String name = preset(0).getName();
		click("Backup");
		confirm();
		assertEquals("Backup generated", ShadowToast.getTextOfLatestToast());
		// The rename after the backup gives restore something to undo, so the check below passes
		// only if the old name comes back from the backup.
		preset(0).setName("changed");

		click("Restore");
		confirm();
		assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
		assertEquals(name, preset(0).getName());
	}

	@Test
	public void resetsResetWhatTheySayAfterConfirmation() {
		open(0);
		TimerSettings options = manager.getTimerCore().getDataSet();
		String name = preset(0).getName();
		options.setBrightnessValue(10);
		preset(0).setName("changed");

		click("Reset settings");
		// Cancelling with the negative button must leave the brightness at 10, because the reset
		// runs only after the positive button.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(10, options.getBrightnessValue());
		click("Reset settings");
		confirm();
		// Reset settings puts the brightness back to 100 but leaves presets alone, so the changed
		// name survives until Reset presets or Reset all.
		assertEquals(100, options.getBrightnessValue());
		assertEquals("changed", preset(0).getName());

		click("Reset presets");
		confirm();
		assertEquals(name, preset(0).getName());

		options.setBrightnessValue(10);
		preset(0).setName("changed");
		click("Reset all");
		confirm();
		assertEquals(100, options.getBrightnessValue());
		assertEquals(name, preset(0).getName());
	}

	@Test
	public void exportShareBugReportAndImportCarryTheTmrFile() throws Exception {
		open(0);
		File export = manager.getSettings().getDefaultPresetsFile();
		// Deleting the default presets file first means that the file checked below can only have
		// been written by this export.
		export.delete();
		click("Export");
		confirm();
		assertEquals("Exported to\n" + export.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		// The export is a zip archive that must contain a timer.xml entry.
		ZipFile zip = new ZipFile(export);
		assertNotNull(zip.getEntry("timer.xml"));
		zip.close();

		File shared = new File(manager.getSettings().getFilesDir(), "timer.tmr");
		click("Share");
		assertEquals(Uri.fromFile(shared), attachments(sentMail()).get(0));
		// Share writes timer.tmr into the files directory. Deleting it here means the isFile check
		// at the end holds only if the bug report writes it again.
		assertTrue(shared.delete());

		String name = preset(0).getName();
		preset(0).setName("changed");
		click("Import");
		confirm();
		// Import asks twice: the first confirm leads to a Load Presets dialog, and confirming that
		// loads the exported presets, after which the fragment is still on page 0.
		assertEquals("Load Presets", dialogMessage());
		confirm();
		assertEquals(name, preset(0).getName());
		assertEquals(0, fragment.getCurrentChoice());

		open(1);
		click("Report a bug");
		Intent mail = sentMail();
		assertEquals(manager.getSettings().getSupportEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(Uri.fromFile(shared), attachments(mail).get(0));
		assertTrue(shared.isFile());
	}

	@Test
	public void importingAFileWithoutTimerXmlShowsTheError() throws Exception {
		// A zip at the default presets location that holds only notes.txt gives import no
		// timer.xml entry, so it must report the failure.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(manager.getSettings().getDefaultPresetsFile()));
		out.putNextEntry(new ZipEntry("notes.txt"));
		out.write("no presets".getBytes("UTF-8"));
		out.close();
		open(0);
		click("Import");
		confirm();
		assertEquals("Failed to import presets", dialogMessage());
		assertNotNull(findText(dialog().getWindow().getDecorView(), "This file does not contains presets"));
	}
}
