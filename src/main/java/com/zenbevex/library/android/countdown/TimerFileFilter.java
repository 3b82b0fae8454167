/*
 * Accepts names ending in .TMR in any case, such as "run.tmr" or "Run.TMR".
 */
package com.zenbevex.library.android.countdown;

import java.io.File;
import java.io.FilenameFilter;

class TimerFileFilter implements FilenameFilter {
    TimerFileFilter() {
    }

    public boolean accept(File directory, String filename) {
        String name = filename.toUpperCase();
        return name.endsWith(".TMR");
    }
}
