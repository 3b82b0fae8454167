package com.zenbevex.library.android.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;

import java.io.File;
import java.util.HashSet;
import java.util.Vector;

/**
 * Utility class to help retrieve the manual external sdcard and usb otg dir path.
 */
public class StorageUtils {

	/**
	 * Dividing by this twice turns bytes into megabytes. For example, 4096-byte blocks × 262144
	 * blocks = 1073741824 bytes, which gives 1024 MB.
	 */
	private static long BYTES_PER_MB = 1024;

	/**
	 * Keeps input order. Any path containing "usb" anywhere is dropped unless allowUsb is set.
	 */
	private static Vector filterPaths(String[] input, boolean allowUsb) {
		final Vector output = new Vector();

		// keep usb paths only if allowed
		for (final String path : input) {
			if (allowUsb) {
				output.add(path);
			} else if (!path.contains("usb")) {
				output.add(path);
			}
		}
		return output;
	}

	/**
	 * Retrieves the Secondary external sdcard and USB OTG mount path or returns null if nothing available.
	 * <p>
	 * A list of secondary storages.
	 */
	public static HashSet getSecondaryStorages(boolean allowUsb) {
		// The variable is a colon-separated list of mount points. When it is unset the result is
		// null, not an empty set.
		final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
		if (rawSecondaryStoragesStr != null) {
			return toStorageInfos(filterPaths(rawSecondaryStoragesStr.split(":"), allowUsb));

		}
		return null;
	}

	@SuppressLint("NewApi")
	private static HashSet toStorageInfos(Vector paths) {
		HashSet result = new HashSet();
		// Go over the array of paths and ensure the directory exists and is readable.  If it is, add it to the return
		// list.
		for (String candidatePath : (Vector<String>) paths) {
			final File candidate = new File(candidatePath);
			// Only existing, readable directories are reported.
			if (candidate != null && candidate.isDirectory() && candidate.canRead()) {
				String name;
				name = candidate.getName();
				StatFs stat = new StatFs(candidate.getAbsolutePath());

				long totalSpace = 0, freeSpace = 0;
				// At API level 18 and below, both sizes are reported as 0.
				if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
					freeSpace = (stat.getBlockSizeLong() * stat.getAvailableBlocksLong()) / BYTES_PER_MB / BYTES_PER_MB;
					totalSpace = (stat.getBlockSizeLong() * stat.getBlockCountLong()) / BYTES_PER_MB / BYTES_PER_MB;
				}
				result.add(new StorageInfo(name, candidate.getAbsolutePath(), totalSpace, freeSpace));
			}
		}
		return result;
	}
}
