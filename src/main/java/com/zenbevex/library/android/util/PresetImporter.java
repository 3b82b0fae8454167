/*
 * Imports a preset archive entirely inside construction. Each constructor opens a stream, from a
 * content or file Uri or from a path, and passes it to importArchive. importArchive empties the
 * settings' backup directory, unzips the stream into it, and opens PresetImportDialog on the
 * extracted timer.xml, handing it the caller's callback. When unzipping fails or timer.xml is
 * absent, it shows an HTML error dialog instead. If the stream cannot be opened, the exception is
 * printed and nothing is shown. The context is kept in a static field, so each new importer
 * replaces the one the report methods use.
 */
package com.zenbevex.library.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.zenbevex.library.android.dialog.PresetImportDialog;
import com.zenbevex.library.android.dialog.SimpleMessageDialog;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.core.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PresetImporter {

	private static Context context;

	private final SettingsBase storage;

	public PresetImporter(Context context, Uri uri, ContentResolver resolver, TimerManager manager,
			DialogCallback callback) {
		this.context = context;
		this.storage = manager.getSettings();

		String scheme = uri.getScheme();
		// Any other scheme, such as http, is skipped without a message.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
			try {
				InputStream stream = resolver.openInputStream(uri);
				if (stream != null) {
					importArchive(stream, manager, callback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public PresetImporter(Context context, String fileName, TimerManager manager, DialogCallback callback) {
		this.context = context;
		this.storage = manager.getSettings();

		InputStream stream = null;
		try {
			stream = new FileInputStream(fileName);
			importArchive(stream, manager, callback);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private boolean importArchive(InputStream stream, TimerManager manager, DialogCallback callback) {
		File presetDir = storage.getBackupDir();
		// first remove existing bak files
		if (presetDir.isDirectory()) {
			// File.delete removes only plain files and empty folders, so a subfolder that still
			// holds files survives this cleanup.
			File[] files = presetDir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
		// When unzip returns false, the archive is reported as an invalid file.
		boolean result = ZipUtils.unzip(stream, presetDir.getAbsolutePath());
		if (result) {
			File presetFile = new File(presetDir, "timer.xml");
			String path = presetFile.getAbsolutePath();
			File file = new File(path);
			if (file.isFile()) {
				PresetImportDialog dialog = new PresetImportDialog(context, callback, manager, file);
				dialog.show();
			} else {
				reportNoPresets();
			}
		} else {
			reportInvalidFile();
		}
		return true;
	}

	private void reportNoPresets() {
		StringBuffer buffer = new StringBuffer(
				"<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\"></head>");

		File presetDir = storage.getBackupDir();

		buffer.append("<p><font color=\"#00FF00\">");
		buffer.append("This file does not contains presets. <br/>");

		buffer.append("File: " + presetDir.getAbsolutePath());
		buffer.append("</font></p>");
		buffer.append("<p>");
		buffer.append("Files found: <br/>");
		// Lists what the archive actually extracted, so the user can see why timer.xml was not
		// found.
		File[] files = presetDir.listFiles();
		for (File file : files) {
			buffer.append("&#8226; " + file.getAbsolutePath() + "<br/>");
		}
		buffer.append("</p>");
		new SimpleMessageDialog(context, null).showWithText("Failed to import presets", buffer.toString());
	}

	private void reportInvalidFile() {
		StringBuffer buffer = new StringBuffer(
				"<html><head><meta http-equiv=Content-Type content=\"text/html; charset=windows-1252\"></head>");

		File presetDir = storage.getBackupDir();

		buffer.append("<p><font color=\"#00FF00\">");
		buffer.append("This is not a valid \"Sports Timer\"-file<br/>");

		buffer.append("File: " + presetDir.getAbsolutePath());
		buffer.append("</font></p>");
		new SimpleMessageDialog(context, null).showWithText("Failed to import presets", buffer.toString());
	}

}
