/*
 * Accepts every name in every directory, so a listing that uses it keeps all entries.
 */
package com.zenbevex.library.android.countdown;

import java.io.File;
import java.io.FilenameFilter;

class AcceptAllFilter implements FilenameFilter {
    public boolean accept(File directory, String filename) {
        return true;
    }
}
