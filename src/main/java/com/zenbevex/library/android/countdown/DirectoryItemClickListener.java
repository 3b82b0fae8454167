/*
 * Handles taps in the file browser list. It climbs to the parent on "..", opens a directory, or
 * passes a picked file's absolute path to the browser's listener.
 */
package com.zenbevex.library.android.countdown;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final FileBrowserPanel browser;

    DirectoryItemClickListener(FileBrowserPanel panel) {
        this.browser = panel;
    }

    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        String item = (String) browser.entries.get(position);
        // ".." is a synthetic entry. It moves to the parent of currentPath rather than into a
        // child.
        if (item.equals("..")) {
            File currentFile = new File(browser.currentPath);
            String parentDir = currentFile.getParent();
            browser.navigateTo(parentDir);
        } else {
            File file = new File(browser.currentPath + File.separator + item);
            // A shortcut entry is a full path by itself, so it replaces the path built relative to
            // currentPath.
            if (browser.isShortcut(item)) {
                file = new File(item);
            }
            if (file.isDirectory()) {
                browser.navigateTo(file.getAbsolutePath());
            } else if (file.isFile()) {
                if (browser.listener != null) {
                    browser.listener.onSuccess(file.getAbsolutePath());
                }
            } else
                System.out.println("NO file, NO directory ????");
        }
    }
}
