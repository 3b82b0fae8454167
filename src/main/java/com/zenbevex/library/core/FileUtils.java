package com.zenbevex.library.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers that report failures as IOException.
 */
public class FileUtils {

	/**
	 * Deletes the file; a file that does not exist is no failure.
	 */
	public static void delete(File file) throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException("Cannot delete " + file);
		}
	}

	/**
	 * Copies source over dest; a missing source throws.
	 */
	public static void copy(File source, File dest) throws IOException {
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static void copyFile(File source, File dest) throws IOException {
		copy(source, dest);
	}
}
