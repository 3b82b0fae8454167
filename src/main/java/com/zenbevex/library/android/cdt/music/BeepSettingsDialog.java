package com.zenbevex.library.android.cdt.music;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.android.countdown.FileBrowserPanel;
import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.PathSettings;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TimerMode;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Popup window which allows to enable the beep of a block and to choose its beep file.
 * 
 */
public class BeepSettingsDialog {

    private final Context context;
    private final RelativeLayout layout;
    private final CheckBox beepEnableBox;
    final CheckBox overruleBox;
    private final View fileRow;
    private final SettingsBase owner;

    final PathSettings baseSettings;
    /**
     * Working settings edited by the check boxes and the file chooser. OK copies them into
     * baseSettings; Cancel leaves baseSettings as it was.
     */
    final PathSettings settings;
    final DialogCallback callback;

    /**
     * Creates a new dialog window for adjusting beep settings.
     * @param owner current preferences which provide the directories for the file chooser
     * @param context context to create dialog in
     * @param segment a segment whose sound settings are changed by the user
     * @param callback a callback which will be executed after the use has committed a change to the
     * settings
     */
    public BeepSettingsDialog(SettingsBase owner, Context context, TimerMode segment,
             DialogCallback callback) {
        this.owner = owner;
        this.context = context;
        this.baseSettings = segment.getReminderSettings();
        this.settings = new PathSettings(baseSettings);
        this.callback = callback;

        File file = settings.getFile();
        FilenameFilter directoryFilter = FileBrowserPanel.createAudioFileFilter();
        Boolean checkCurrentValue = settings.isEnabled();
        Boolean overruleValue = settings.isReadOnly();
        File filesDir = owner.getFilesDir();
        TextView labelRow = SettingViewFactory.createPaddedLabel(context, 99, 98,
                "The beep sound will be played at the end of this block", true);
        // The beep check box is wired to BeepEnableListener, which writes the enabled flag and
        // enables or disables the overrule box.
        beepEnableBox = SettingViewFactory.createCheckBox(context, 100, 99, "Beep enable", true,
                createBeepEnableListener(), true, checkCurrentValue.booleanValue(), false);
        // The overrule box is wired to BeepOverruleListener, which writes the read-only flag.
        overruleBox = SettingViewFactory.createCheckBox(context, 101, 100, "Overrule beep sound",
                true, createOverruleListener(), checkCurrentValue.booleanValue(), overruleValue
                        .booleanValue(), false);
        fileRow = SettingViewFactory.createFileEntryRow(context, 102, 101,
                "Choose beep file (MP3 / WAV)", file, createFileChooser(), true, false, true, true,
                directoryFilter, this.owner.getInternalDir(), filesDir, false);
        // This must run after fileRow is created, since it changes fileRow's visibility.
        updateBeepFileVisibility();

        // Create the layout.
        this.layout = new RelativeLayout(context);
        this.layout.setId(200);
        this.layout.addView(labelRow);
        this.layout.addView(beepEnableBox);
        this.layout.addView(overruleBox);
        this.layout.addView(fileRow);
    }

    /**
     * The file row is shown only when beep is enabled and overrule is checked. INVISIBLE, not
     * GONE, keeps the row's space, so the dialog does not change size.
     */
    final void updateBeepFileVisibility() {
        if (settings.isEnabled() & settings.isReadOnly()) {
            fileRow.setVisibility(View.VISIBLE);
        } else {
            fileRow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the beep settings dialog.
     * @param title title of the dialog
     */
    public void showDialog(String title) {
        // Dialog for showing the settings.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);
        alert.setMessage(title);
        alert.setCancelable(true);
        alert.setPositiveButton("Ok", createOkListener());
        alert.setNegativeButton("Cancel", createCancelListener());
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private CompoundButton.OnCheckedChangeListener createOverruleListener() {
        return new BeepOverruleListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createBeepEnableListener() {
        return new BeepEnableListener(this);
    }

    private StringCallback createFileChooser() {
        return new BeepFileListener(this);
    }

    private DialogInterface.OnClickListener createOkListener() {
        return new BeepOkListener(this);
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return new BeepCancelListener(this);
    }
}
