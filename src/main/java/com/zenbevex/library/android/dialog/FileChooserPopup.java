/*
 * Builds a dialog that pairs a file browser panel with a path label, an optional file name field
 * and optional audio playback controls, and reports the choice to a StringCallback. The browser's
 * selections pass through FileChooserCallback, which updates the label, field and preview.
 * FileChooserOkListener and FileChooserCancelListener handle the buttons, and all three helpers
 * read and write the package-private fields directly. Call setListener before show.
 */
package com.zenbevex.library.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.android.countdown.FileBrowserPanel;
import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.util.DisplayUtils;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.android.view.ViewFactory;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Allows to create a file chooser dialog
 */
public class FileChooserPopup {

    final Context context;
    private final RelativeLayout layout;
    private final FileBrowserPanel browser;
    StringCallback listener = null;
    boolean selectFolders = true;
    boolean selectFiles = true;
    boolean playPreview = true;
    /**
     * Preview player: created in the constructor when preview is on, or on demand by
     * FileChooserCallback. It is released by the button listeners or by releasePlayer.
     */
    MediaPlayer mediaPlayer = null;
    private File initialFile = null;
    /**
     * Holds the parent folder when hasFileNameField is set and the full path otherwise; the Ok
     * listener builds its result from this text.
     */
    final TextView pathLabel;
    EditText fileNameInput = null;
    boolean hasFileNameField = false;


    /**
     * selectedFile must not be null, because its name and paths are read here.
     */
    public FileChooserPopup(Context context_, File selectedFile,
                            boolean selectFolders_, boolean selectFiles_,
                            boolean playPreview_,
                            boolean hasFileNameField_,
                            FilenameFilter filter_,
                            File rootDir, File defaultDir) {
        context = context_;
        selectFolders = selectFolders_;
        selectFiles = selectFiles_;
        initialFile = selectedFile;

        browser = new FileBrowserPanel(defaultDir, context,
                initialFile, filter_, rootDir);
        browser.setListener(createCallback());

        hasFileNameField = hasFileNameField_;
        layout = new RelativeLayout(context);
        layout.setId(200);

        playPreview = playPreview_;
        View browserView = browser.getView();
        browserView.setId(210);
        // Ids from 211 go to the name field, the label and the playback controls, in that order,
        // each placed relative to an earlier or neighbouring id.
        int nextId = 211;

        DisplayMetrics dms = DisplayUtils.getDisplayMetrics(context);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                dms.heightPixels / 3);
        lp2.addRule(RelativeLayout.ALIGN_TOP);
        lp2.setMargins(0, -10, 0, -5);
        browserView.setLayoutParams(lp2);

        String filePath;

        if (hasFileNameField) {
            fileNameInput = SettingViewFactory.createEditText(context_, nextId,
                    210, selectedFile.getName(), null, true, false);
            nextId++;
            layout.addView(fileNameInput);
            // The folder goes to the label and the name to the field, so Ok can join them back
            // together.
            filePath = selectedFile.getParent();
        } else {
            filePath = selectedFile.getAbsolutePath();

        }

        if (playPreview) {
            // The label is tied to the next id, which the controls take. With a name field, the
            // label is 212 tied to 213, and the controls are 213 tied to 211, the name field.
            pathLabel = ViewFactory.createCheckedTextView(context, nextId,
                    nextId + 1, filePath, null, false);
            nextId++;
            mediaPlayer = new MediaPlayer();
            // The preview is prepared from the selected file itself; with a name field the label
            // holds only its parent folder.
            SettingViewFactory.prepareAudio(context, mediaPlayer, selectedFile.getAbsolutePath());
            View media = SettingViewFactory.createPlaybackControls(context, nextId, nextId - 2, true, false, mediaPlayer);
            layout.addView(media);
            nextId++;

        } else {
            // Without preview the label ties to the id just before it: 211 to the browser (210)
            // with no name field, or 212 to the name field (211) with one.
            pathLabel = ViewFactory.createCheckedTextView(context, nextId,
                    nextId - 1, filePath, null, false);
            nextId++;

        }

        pathLabel.setPadding(10, 0, 0, 0);
        pathLabel.setTextSize(12);
        layout.addView(pathLabel);
        layout.addView(browserView);

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        layout.setLayoutParams(lParams);
    }

    public void setListener(StringCallback listener_) {
        listener = listener_;
    }

    /**
     * Builds and shows a new cancelable AlertDialog around the layout, with message as the text
     * and Ok and Cancel buttons.
     */
    public void show(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(layout);
        builder.setMessage(message);
        builder.setCancelable(true);

        builder.setPositiveButton("Ok", createOkListener());

        builder.setNegativeButton("Cancel", createCancelListener());

        AlertDialog alert = builder.create();
        alert.show();
    }

    private DialogInterface.OnClickListener createOkListener() {
        return new FileChooserOkListener(this);
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return new FileChooserCancelListener(this);
    }

    private StringCallback createCallback() {
        return new FileChooserCallback(this);

    }

    /**
     * Clears the field after releasing, so a later selection in FileChooserCallback creates a new
     * player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

}
