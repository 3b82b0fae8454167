/*
 * Builds each row of the file browser list in code: an icon, the entry's name, and a caption under
 * the name. The row's kind comes from checking the entry against the browser's currentPath. The
 * ".." entry gets an up-folder icon. A regular file gets a file icon. Anything else is drawn as a
 * directory.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.R;

import java.io.File;

class FileBrowserAdapter extends ArrayAdapter {
    final FileBrowserPanel browser;

    public FileBrowserAdapter(FileBrowserPanel panel, Context context,
                              String files[]) {
        // rows are built in getView, so no layout resources are given
        super(context, -1, -1, files);
        this.browser = panel;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds fresh views and does not use convertView, so each row costs a new
        // layout and three children.
        RelativeLayout rowLayout = new RelativeLayout(browser.context);
        ImageView icon = new ImageView(browser.context);
        // The ids 5000 to 5002 only need to be unique within one row. The RelativeLayout rules
        // below refer to them to put the name right of the icon and the caption under the name.
        icon.setId(5000);
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon.setLayoutParams(iconParam);
        icon.setPadding(3, 3, 3, 3);
        TextView name = new TextView(browser.context);
        name.setId(5001);
        RelativeLayout.LayoutParams nameParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParam.addRule(RelativeLayout.RIGHT_OF, 5000);
        nameParam.addRule(RelativeLayout.ALIGN_TOP, 5000);
        // The name is indented 5 px on the left, right and top. The caption inherits its left edge
        // from the name through ALIGN_LEFT.
        nameParam.setMargins(5, 5, 5, 0);
        name.setLayoutParams(nameParam);
        name.setTextSize(14);
        name.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        TextView type = new TextView(browser.context);
        type.setId(5002);
        RelativeLayout.LayoutParams typeParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        typeParam.addRule(RelativeLayout.ALIGN_LEFT, 5001);
        typeParam.addRule(RelativeLayout.BELOW, 5001);
        type.setLayoutParams(typeParam);
        type.setTextSize(12);
        // Items are the strings passed to the constructor, so the cast holds for any adapter built
        // through it.
        String path = (String) getItem(position);
        if (path.equals("..")) {
            icon.setImageResource(R.drawable.folder_up);
            type.setText("go up...");
            name.setText(path);
        } else {
            // Entries are resolved against currentPath at draw time, so navigating and then
            // redrawing uses the new directory.
            File file = new File(browser.currentPath + File.separator + path);
            // isFile() is false for a missing path too, so an entry that does not exist under
            // currentPath is shown as a Directory.
            if (file.isFile()) {
                icon.setImageResource(R.drawable.file_icon);
                type.setText("File");
                // A file shows only its last path segment, while a directory shows the entry
                // string as stored.
                name.setText(file.getName());
            } else {
                icon.setImageResource(R.drawable.folder_icon);
                type.setText("Directory");
                name.setText((String) getItem(position));
            }
        }
        rowLayout.addView(icon);
        rowLayout.addView(name);
        rowLayout.addView(type);
        return rowLayout;
    }
}
