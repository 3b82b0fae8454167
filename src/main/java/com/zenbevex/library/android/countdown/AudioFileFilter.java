/*
 * Accepts a file whose name, upper-cased, ends in .MP3 or .WAV, so "song.mp3" and "Song.Wav" both
 * pass.
 */
package com.zenbevex.library.android.countdown;

import java.io.File;
import java.io.FilenameFilter;

class AudioFileFilter implements FilenameFilter {
    AudioFileFilter() {
    }

    public boolean accept(File directory, String filename) {
        String name = filename.toUpperCase();
        return name.endsWith(".MP3") || name.endsWith(".WAV");
    }
}
