/*
 * Shows a directory as a scrollable list and lets the user move through the file system. The
 * constructor collects named shortcut roots (app files, internal storage and any secondary
 * storages) together with their parent folders, builds the root layout, then opens a start folder.
 * navigateTo is the one entry for changing folder: it records currentPath, rebuilds the entries
 * Vector through loadEntries and replaces the ListView through populateList. The adapter and click
 * listener there read this panel's fields. Each successful move is reported to the listener.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.zenbevex.library.android.util.StorageInfo;
import com.zenbevex.library.android.util.StorageUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class FileBrowserPanel {
    /**
     * Absolute path of the folder on display; set only by navigateTo, after it checks that the
     * path is a directory.
     */
    String currentPath;
    private ListView listView;
    /**
     * Maps shortcut name to root path. It is a HashMap, so iteration order, and with it the order
     * of the shortcut list, is not fixed.
     */
    private final Map shortcuts = new HashMap<>();
    /**
     * Same keys as shortcuts, each mapped to its root's parent path, which is null for a root with
     * no parent.
     */
    private final Map shortcutParents = new HashMap<>();
    /**
     * Names shown in the list: '..', child folders and filtered files, or full shortcut root paths
     * when in shortcut mode.
     */
    final Vector entries = new Vector<>();
    StringCallback listener = null;
    private FilenameFilter fileFilter = createDefaultFilter();
    final Context context;
    private final LinearLayout rootLayout;

    public FileBrowserPanel(File file, Context context, File startFolder, FilenameFilter aFilter, File fileNoMedia) {


        this.context = context;

        // Replaces the accept-all filter from the field initializer with the caller's filter.
        this.fileFilter = aFilter;

        this.shortcuts.put("App Home", context.getFilesDir().getAbsolutePath());
        if (null != file) {
            this.shortcuts.put("Internal Storage", file.getAbsolutePath());
        } else {
            String path = Environment.getExternalStorageDirectory().getPath();
            this.shortcuts.put("Internal Storage", path);
        }

        HashSet externalDirs = StorageUtils.getSecondaryStorages(false);
        if (null != externalDirs) {
            for (Iterator iterator = externalDirs.iterator(); iterator.hasNext(); ) {
                StorageInfo storageDir = (StorageInfo) iterator.next();
                // Keyed by storage name, so a later storage with the same name replaces an earlier
                // entry, including the two fixed labels.
                this.shortcuts.put(storageDir.getName(), storageDir.getPath());

            }
        }
        // Runs after every shortcut has been added, so each shortcut gets a parent entry.
        for (Iterator iterator = shortcuts.entrySet().iterator(); iterator.hasNext(); ) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            String parentPath = (new File((String) entry.getValue())).getParent();
            this.shortcutParents.put(entry.getKey(), parentPath);
        }


        // prepare main launcher view container
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.TOP);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));

        init();

        // open the start folder, falling back to the default one
        if (startFolder.isDirectory()) {
            navigateTo(startFolder.getAbsolutePath());
        } else if (startFolder.isFile()) {
            // A start path that names a file opens the folder containing it; fileNoMedia is
            // handled the same way below.
            navigateTo(startFolder.getParent());
        } else if (fileNoMedia.isDirectory()) {
            navigateTo(fileNoMedia.getAbsolutePath());
        } else if (fileNoMedia.isFile()) {
            navigateTo(fileNoMedia.getParent());
        } else {
            navigateTo(fileNoMedia.getParent());
        }
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    /**
     * Paths that are not directories are ignored, and the view keeps its old folder. On success,
     * the listener's onCancel receives the new path only after the list has been rebuilt.
     */
    void navigateTo(String file) {
        File directory = new File(file);

        if (directory.isDirectory()) {
            this.currentPath = file;
            loadEntries();
            populateList();

            if (listener != null) listener.onCancel(this.currentPath);
        }
    }

    /**
     * True when currentPath equals the parent path of any shortcut root; loadEntries then lists
     * the shortcuts instead of the folder's contents.
     */
    final boolean isShortcut(String file) {
        return this.containsCurrentPath(file, this.shortcutParents);

    }

    private boolean containsCurrentPath(final String item, final Map shortcutsPattern) {
        boolean check = false;
        // search path in shortcuts list
        Iterator iterator = shortcutsPattern.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getValue()).equals(currentPath)) {
                check = true;
                break;
            }
        }
        return check;

    }

    /**
     * Rebuilds entries from scratch for currentPath. In a shortcut parent folder it lists the full
     * root path of every shortcut, unsorted. Elsewhere it lists '..' (except at File.separator),
     * child folders from NonHiddenDirectoryFilter and files accepted by fileFilter, then sorts all
     * of them together with CaseInsensitiveComparator.
     */
    private void loadEntries() {
        File directory = new File(currentPath);
        entries.removeAllElements();

        // regular files and dirs directly childs for selected folder
        if (!isShortcut(currentPath)) {
            // go parent action
            if (!currentPath.equals(File.separator))
                entries.add("..");

            // get all entries
            if (directory.isDirectory()) {
                // first folders
                String[] dirs = directory.list(new NonHiddenDirectoryFilter(this));
                // list() and listFiles() return null when the folder cannot be read, so both
                // results are checked before use.
                if (null != dirs)
                    for (String folder : dirs) entries.add(folder);

                // then files
                File[] files = directory.listFiles(fileFilter);
                if (files != null && files.length > 0)
                    for (File file : files)
                        entries.add(file.getName());
            }

            // sort entries
            Collections.sort(entries, new CaseInsensitiveComparator(this));
        } else {
            // shortcuts
            Iterator iterator = shortcuts.entrySet().iterator();
            while (iterator.hasNext()) {
                String filepath = (String) ((java.util.Map.Entry) iterator.next()).getValue();
                entries.add(filepath);
            }
        }
    }

    public static FilenameFilter createAudioFileFilter() {
        return new AudioFileFilter();

    }

    public static FilenameFilter createBeepFileFilter() {
        return new BeepFileFilter();

    }

    public static FilenameFilter createTimerFileFilter() {
        return new TimerFileFilter();

    }


    public static FilenameFilter createDefaultFilter() {
        return new AcceptAllFilter();
    }

    public void init() {
    }

    /**
     * Discards the old ListView and builds a new one for each folder, handing the adapter a
     * String[] snapshot of entries taken at this moment.
     */
    private void populateList() {
        rootLayout.removeAllViews();

        // prepare list params
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        listParams.setMargins(10, 10, 10, 10);

        // create file list
        String[] items = (String[]) entries.toArray(new String[entries.size()]);

        // create list view
        listView = new ListView(rootLayout.getContext());
        listView.setAdapter(new FileBrowserAdapter(this, context, items));
        listView.setOnItemClickListener(new DirectoryItemClickListener(this));
        rootLayout.addView(listView, listParams);

        rootLayout.refreshDrawableState();
    }

    /**
     * Layout to embed in a screen; its child list is swapped on every navigation.
     */
    public View getView() {
        return rootLayout;
    }
}
