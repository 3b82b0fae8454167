/*
 * Receives progress as an int percent, either overall or for one file.
 */
package com.zenbevex.library.manager;

import java.io.File;

public interface FileProgressListener
{

	public abstract void onProgress(int percent);
	public abstract void onFileProgress(File file, int percent);

}
