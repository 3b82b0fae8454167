/*
 * Describes one storage volume: its name, its path, and its free and total sizes in megabytes.
 * equals and hashCode use only path and name, so two infos for the same mount with different sizes
 * count as one entry in a HashSet. toString uses US grouping; for example, free 1234 and total
 * 7890 give "sdcard1 (1,234/7,890 MB free)".
 */
package com.zenbevex.library.android.util;

import java.text.NumberFormat;
import java.util.Locale;

public class StorageInfo {
	public StorageInfo(String name, String path, long totalSpace, long freeSpace) {
		super();
		this.name = name;
		this.path = path;
		this.freeMb = freeSpace;
		this.totalMb = totalSpace;
	}

	private String name;
	private String path;
	private long freeMb, totalMb;

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name + " (" + NumberFormat.getNumberInstance(Locale.US).format(Math.round(freeMb)) + "/"
				+ NumberFormat.getNumberInstance(Locale.US).format(Math.round(totalMb)) + " MB free)";
	}

	@Override
	public boolean equals(Object o) {
		StorageInfo other = (StorageInfo) o;
		return path.equals(other.getPath()) && name.equals(other.getName());
	}

	@Override
	public int hashCode() {
		return path.hashCode() + name.hashCode();
	}
}
