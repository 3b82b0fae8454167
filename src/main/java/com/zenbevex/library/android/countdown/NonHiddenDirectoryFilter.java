/*
 * Keeps only subdirectories whose names do not start with a dot, so hidden folders are left out of
 * the browser.
 */
package com.zenbevex.library.android.countdown;

import java.io.File;
import java.io.FilenameFilter;

class NonHiddenDirectoryFilter implements FilenameFilter {
    final FileBrowserPanel browser;

    NonHiddenDirectoryFilter(FileBrowserPanel browser) {
        this.browser = browser;
    }

    public boolean accept(File directory, String filename) {
        // The name is resolved against the listed directory, not the working directory, so
        // isDirectory checks the real entry.
        File file = new File(directory, filename);
        return file.isDirectory() && !file.getName().startsWith(".");
    }
}
