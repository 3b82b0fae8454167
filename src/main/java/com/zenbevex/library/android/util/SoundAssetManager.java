/*
 * Sets up Android storage for the settings base. The constructor points filesDir at primary
 * external storage. It then records each readable secondary storage, excluding usb paths, in
 * extras under its folder name. copyAssets fills internalDir with bundled sounds, and
 * refreshPresets lists internalDir, so both depend on a subclass having set internalDir first. The
 * listener field only stores a panel for other code to fetch.
 */
package com.zenbevex.library.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.zenbevex.library.android.base.AbstractPanel;
import com.zenbevex.library.manager.SettingsBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;

/**
 * Settings holder that copies bundled sounds into internalDir and lists the presets found there.
 * Subclasses must set internalDir before calling copyAssets or refreshPresets.
 */
public class SoundAssetManager extends SettingsBase {

	private Context context = null;

	private AbstractPanel listener = null;

	/**
	 * Rebuilds presetList from scratch with absolute paths of internalDir entries accepted by the
	 * filter. An unlistable directory leaves the list empty.
	 */
	protected void refreshPresets() {
		presetList.removeAllElements();

		// File.list returns null when internalDir is not a directory or cannot be read, and the
		// check below covers that case.
		String[] files = internalDir.list(createFileFilter());
		if (files != null) {
			for (String file : files) {
				String presetFileName = internalDir.getAbsolutePath() + File.separator + file;
				presetList.add(presetFileName);
			}
		}
	}

	public void setListener(AbstractPanel listener) {
		this.listener = listener;
	}

	public AbstractPanel getListener() {
		return listener;
	}

	public SoundAssetManager(Context context, String name) {
		super(name);

		this.context = context;
		filesDir = Environment.getExternalStorageDirectory();

		// secondary storages, usb excluded
		HashSet allPaths = StorageUtils.getSecondaryStorages(false);
		// getSecondaryStorages returns null when the SECONDARY_STORAGE environment variable is
		// unset, so no extras are recorded.
		if (allPaths != null) {
			for (StorageInfo path : (HashSet<StorageInfo>) allPaths) {
				extras.put(path.getName(), new File(path.getPath()));
			}
		}
	}

	public void copyAssets() {
		AssetManager assetManager = context.getResources().getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			System.out.println("[MyAssetsManagerAndroid] Failed to get asset file list");
		}
		// copy audiofiles
		ProgressDialog dialog = null;
		for (String filename : files) {
			// The match is a case-insensitive substring test: "a.mp3", "B.WAV" and "x.mp3.txt" all
			// pass.
			if (filename.toUpperCase().contains(".MP3") || filename.toUpperCase().contains(".WAV")) {
				try {
					InputStream inputStream = null;

					File outFile = new File(internalDir, filename);

					// An existing file is never overwritten, so a bundled sound that changes under
					// the same name is not copied again.
					if (!outFile.exists()) {
						inputStream = assetManager.open(filename);

						// The progress dialog appears only once a file really needs copying, is
						// created once, and is dismissed after the loop.
						if (dialog == null) {
							dialog = ProgressDialog.show(context, "Loading", "Please wait...", true);
						}

						OutputStream out = new FileOutputStream(outFile);
						try {
							copyStream(inputStream, out);
							out.flush();
						} finally {
							// inputStream is non-null here because open either returned a stream
							// or threw before this try began.
							inputStream.close();
							out.close();
						}
					}
				} catch (IOException e) {
					System.out.println("[MyAssetsManagerAndroid] Failed to copy asset file: " + filename);
				}
			}
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; the caller closes both streams.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
