package com.zenbevex.library.manager;

import java.io.File;

public class BaseDirectory
{

	protected final String basePath;

	public final synchronized File getBaseFile()
	{
		return new File(basePath);
	}
	
	public BaseDirectory(File xmlSettingsDir)
	{
		basePath = xmlSettingsDir.getAbsolutePath();
	}
	
	/**
	 * A leading "." means relative to basePath: "./a.mp3" becomes basePath + "/a.mp3". Other paths
	 * pass through unchanged.
	 */
	public String resolvePath(String aFrozenFilePath)
	{
		if (aFrozenFilePath.startsWith(".")){
			return basePath + aFrozenFilePath.substring(1);
		} else {
			return aFrozenFilePath;
		}
	}
	
	
	/**
	 * Converts absolute file paths to relative file paths.
	 * Does not change paths that are not in base directory.
	 */
	public String toRelativePath(String aRealFilePath)
	{
		// Example: with basePath "/d/files", "/d/files/a.mp3" becomes "./a.mp3", which resolvePath
		// turns back.
		if (aRealFilePath.startsWith(basePath + File.separator)){
			return "." + aRealFilePath.substring(basePath.length());
		} else {
			return aRealFilePath;
		}
	}

}
