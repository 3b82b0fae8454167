/*
 * Orders strings without regard to case, for sorting file names in the browser.
 */
package com.zenbevex.library.android.countdown;

import java.util.Comparator;
import java.util.Locale;

class CaseInsensitiveComparator implements Comparator {
    final FileBrowserPanel browser;

    CaseInsensitiveComparator(FileBrowserPanel browser) {
        this.browser = browser;
    }

    public int compare(Object object, Object object1) {
        // Both arguments are cast to String, so any other type throws ClassCastException.
        return compareIgnoreCase((String) object, (String) object1);
    }

    public int compareIgnoreCase(String object, String object1) {
        // Lower-casing with Locale.ROOT keeps the order the same whatever the device's default
        // locale is.
        return object.toLowerCase(Locale.ROOT).compareTo(object1.toLowerCase(Locale.ROOT));
    }
}
