/*
 * Accepts audio names ending in .MP3 or .WAV in any case, but only if they start with "Beep".
 */
package com.zenbevex.library.android.countdown;

import java.io.File;
import java.io.FilenameFilter;

class BeepFileFilter implements FilenameFilter {
    BeepFileFilter() {
    }

    public boolean accept(File directory, String filename) {
        String name = filename.toUpperCase();
        // The prefix test reads the raw name, so it is case-sensitive: "beep.wav" is rejected
        // while "Beep.WAV" passes.
        return (name.endsWith(".MP3") || name.endsWith(".WAV"))
                && filename.startsWith("Beep");
    }
}
