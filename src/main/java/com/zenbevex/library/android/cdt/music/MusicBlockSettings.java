/*
 * Builds the music settings form for one timer block and shows it in an alert dialog. The
 * constructor copies the block's alert settings into musicData, and the enable and file listeners
 * write into that copy; OkClickListener copies it back into blockData, while CancelClickListener
 * leaves blockData unchanged. updateVisibility and updateTimeLabel keep the file row, the adjust
 * box and its label in step with the copy, and the listeners call them after changes.
 */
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
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.TimerMusicSettings;
import com.zenbevex.library.manager.TimerMode;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public class MusicBlockSettings {
    final Context context;
    /**
     * The block's live settings, written only when OK copies musicData into them.
     */
    final TimerMusicSettings blockData;
    /**
     * Working copy edited by the form; it reaches the block only on OK.
     */
    final TimerMusicSettings musicData;
    final DialogCallback callback;
    final TimerMode block;
    final CheckBox overruleBox;
    final CheckBox adjustBox;
    private final RelativeLayout layout;
    private final CheckBox enableBox;
    private final View fileView;
    private final SettingsBase owner;

    public MusicBlockSettings(final SettingsBase owner, final Context context, final TimerMode block,
                              final DialogCallback callback) {
        this.owner = owner;
        this.context = context;
        blockData = block.getAlertSettings();
        musicData = blockData.copy();
        this.callback = callback;
        this.block = block;
        File defaultFile = musicData.getFile();
        FilenameFilter filter = FileBrowserPanel.createAudioFileFilter();
        Boolean enabled = musicData.isMusicEnabled();
        Boolean overrule = musicData.isOverwriteDefault();

        File rootFile = owner.getFilesDir();

        TextView label = SettingViewFactory.createPaddedLabel(context, 99, 98,
                "The music will be played at te beginning of this block", true);
        enableBox = SettingViewFactory.createCheckBox(context, 100, 99, "Music enable",
                true, createMusicEnableListener(), true, enabled, false);
        // The overrule box starts enabled only when music is enabled, matching what
        // EnableMusicListener sets later.
        overruleBox = SettingViewFactory.createCheckBox(context, 101, 100, "Overrule music",
                true, createOverruleListener(), enabled, overrule, false);
        fileView = SettingViewFactory.createFileEntryRow(context, 102, 101, "Music directory or file (MP3 / WAV)",
                defaultFile, createFileSelectListener(), true, true, true,
                true, filter, this.owner.getTempDir(), rootFile, false);
        adjustBox = SettingViewFactory.createCheckBox(context, 103, 102, "Adjust time",
                true, createEmptyListener(), true, false, false);
        // Both updates must run after adjustBox and fileView are created, since they write to
        // those views.
        updateTimeLabel();
        updateVisibility();

        layout = new RelativeLayout(context);
        layout.setId(200);
        layout.addView(label);
        layout.addView(enableBox);
        layout.addView(overruleBox);
        layout.addView(fileView);
        layout.addView(adjustBox);
    }

    final void updateTimeLabel() {
        // Clip length in milliseconds rounded up to whole seconds: start 1000 and stop 62500 give
        // 61.5 s, shown as 62 and formatted 1:02.
        float time = musicData.getStopPosition() - musicData.getStartPosition();
        float seconds = time / 1000;
        int wholeSeconds = (int) Math.ceil(seconds);
        adjustBox.setText("Adjust time: " + formatTime(wholeSeconds));
    }

    /**
     * %01d leaves minutes unpadded and %02d pads seconds, so 62 gives 1:02 and 600 gives 10:00;
     * Locale.ROOT keeps the digits locale-independent.
     */
    private String formatTime(final int time) {
        int minutes = time / 60;
        int secondsRemaining = time % 60;
        return String.format(Locale.ROOT, "%01d:%02d", minutes, secondsRemaining);
    }

    final void updateVisibility() {
        Boolean enabled = musicData.isMusicEnabled();
        Boolean overrule = musicData.isOverwriteDefault();
        // Both rows appear only when music is on and overrule is ticked; INVISIBLE keeps their
        // space in the layout.
        if (enabled & overrule) {
            fileView.setVisibility(View.VISIBLE);
            adjustBox.setVisibility(View.VISIBLE);
        } else {
            fileView.setVisibility(View.INVISIBLE);
            adjustBox.setVisibility(View.INVISIBLE);
        }
    }

    public void showConfirmDialog(final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setMessage(title);
        // Cancelable means the back key can close the dialog without calling either button
        // listener, so the callback then receives no result.
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", createOkListener());
        builder.setNegativeButton("Cancel", createCancelListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private CompoundButton.OnCheckedChangeListener createEmptyListener() {
        return new NoopCheckedListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createMusicEnableListener() {
        return new EnableMusicListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createOverruleListener() {
        return new MusicOverruleListener(this);
    }

    private StringCallback createFileSelectListener() {
        return new FileSelectListener(this);
    }

    private DialogInterface.OnClickListener createOkListener() {
        return new OkClickListener(this);
    }

    private DialogInterface.OnClickListener createCancelListener() {
        return new CancelClickListener(this);
    }

}
