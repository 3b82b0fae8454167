package com.zenbevex.library.manager;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts preset files: names ending in .tmr in any case.
 */
class SettingsFileFilter implements FilenameFilter {

    public boolean accept(File directory, String filename) {
        return filename.toUpperCase().endsWith(".TMR");
    }
}
