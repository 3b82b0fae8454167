/*
 * Builds a scrollable dialog that previews a timer settings file before it is imported over the
 * current profile. The constructor loads the file through a TimerXmlStore seeded with device info
 * and the profile's settings. On success it lays out a preset section, where each imported
 * sequence gets a checkbox and a spinner of existing preset slots, then a general settings section
 * and a startup section, each a header checkbox over child checkboxes describing the file's
 * values. The checkbox vectors are package fields so the listener classes can enable rows. If
 * loading fails only an error label is shown.
 */
package com.zenbevex.library.android.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zenbevex.library.android.countdown.MenuItemAdapter;
import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.MusicSettings;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerSettings;
import com.zenbevex.library.manager.TimerXmlStore;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class PresetImportDialog extends ScrollDialog {

    /**
     * Per-sequence import checkboxes, kept parallel with spinners: entry c of both belongs to the
     * c-th sequence read from the file.
     */
    Vector presetBoxes = new Vector();
    /**
     * Section header checkboxes in build order: index 0 is the general settings header, index 1
     * the startup header, and ToggleEnableListener reads them by these positions.
     */
    Vector groupBoxes = new Vector();
    /**
     * Child checkboxes of the general settings section, filled by createBlockSettingsSection.
     */
    Vector blockBoxes = new Vector();
    /**
     * Child checkboxes of the startup section, enabled and disabled together by
     * ChildToggleListener.
     */
    Vector startupBoxes = new Vector();
    /**
     * Read by ToggleEnableListener against the header checkbox at index 2.
     */
    Vector thirdBoxes = new Vector();
    Vector spinners = new Vector();
    /**
     * Holds the data parsed from the chosen file; the section builders read its data set and
     * entries, so they run only after loadOrRestore has returned true.
     */
    TimerXmlStore settingsReader;
    /**
     * The current manager, supplying the existing settings handed to the reader and the preset
     * list offered in each spinner.
     */
    TimerManager profile;

    /**
     * profile must be assigned before buildFromPath, which reads its settings and preset list, and
     * the apply callback is added only after the content is built.
     */
    public PresetImportDialog(Context context, DialogCallback callback, TimerManager profile, File file) {
        super(context, null, true, true, false, "Ok", "Cancel", null);
        this.profile = profile;
        buildFromPath(file.getAbsolutePath());
        addListener(createApplyCallback(file, callback));
    }

    @Override
    protected void buildContent() {
        // content is built in the constructor
    }

    /**
     * Rows are added in order with consecutive numbers 99 to 104, each call also given the number
     * of the row before it.
     */
    private void buildFromPath(String path) {
        ScrollView scrollView = new ScrollView(context);
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setId(200);
        // The reader starts from the device info and the profile's current settings, and
        // loadOrRestore on the file then decides whether a preview can be shown.
        settingsReader = new TimerXmlStore(DeviceInfoCollector.collectDeviceInfo(context), profile.getSettings());

        // Only a successful load builds the preview rows, because every builder below reads the
        // reader's loaded data.
        if (settingsReader.loadOrRestore(new File(path))) {
            mainLayout.addView(SettingViewFactory.createPaddedLabel(context, 99, 98, "Overwrite settings file?  Are you sure?", true));
            mainLayout.addView(SettingViewFactory.createCheckBoxRow(context, 100, 99, "Import Presets:", "", createImportListener(), null, true, true, true, false));
            mainLayout.addView(createPresetSpinnerList(context, 101, 100));
            mainLayout.addView(SettingViewFactory.createCheckBoxRow(context, 102, 101, "Import Settings:", "", createImportSettingsListener(), null, true, true, true, false));
            // The general settings section must be built before the startup section, since each
            // appends its header to groupBoxes and the listeners look them up as index 0 and 1.
            mainLayout.addView(createBlockSettingsSection(context, 103, 102, "General Settings", blockBoxes, groupBoxes));
            mainLayout.addView(createStartupSection(context, 104, 103, "Startup Conditions", startupBoxes, groupBoxes));
        } else {
            mainLayout.addView(SettingViewFactory.createPaddedLabel(context, 99, 98, "Read presets failed", true));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        mainLayout.setLayoutParams(layoutParams);
        scrollView.addView(mainLayout);
        // The finished scroll view is stored in the inherited contentView field rather than
        // through buildContent.
        contentView = scrollView;
    }

    /**
     * Builds an HTML fragment for a checkbox label, one setting per line separated by <BR>, with
     * each foreground color and the background color shown as the word COLOR drawn in that color.
     * Lines appear in the order of the return statement, not the order of the local variables.
     */
    private String describeSettings(MusicSettings settings) {
        String colorString = "";
        int[] colors = settings.getColors();
        // The loop count comes from getColors() but each color is read through colorAt(c), so
        // colorAt must accept every index below that array's length.
        for (int c = 0; c < colors.length; c++) {
            colorString += " <b> <font color=\"#" + toHexColor(settings.colorAt(c)) + "\">COLOR</font></b>";
        }
        String singleColor = "<b> <font color=\"#" + toHexColor(settings.getColor()) + "\">COLOR</font></b>";
        String dir = "<BR>Music Dir: " + settings.getMusicDir().getAbsolutePath();
        String vol = "<BR>Volume: " + settings.getVolume() + "%";
        String shuffle = "<BR>Shuffle: " + settings.isShuffle();
        String enable = "<BR>Skip enable: " + settings.isSkipButtonEnabled();
        String beepFile = "<BR>Extra Beep File: " + settings.getExtraBeepFile();
        String extraBeepTime = "<BR>Extra Beep time Sec.: " + settings.getExtraBeepTime();
        String extraBeepVolume = "<BR>Extra Beep volume: " + settings.getExtraBeepVolume() + "%";
        String startBeepFile = "<BR>Start Beep file:" + settings.getStartBeepFile().getAbsolutePath();
        String startBeepVolume = "<BR>Start Beep volume" + settings.getStartBeepVolume();
        String startNewFile = "<BR>Start a New File on new block: " + settings.isNewSongOnNewBlock();
        String startNewSong = "<BR>Start new Song on new Block: " + settings.isNewSongOnNewBlock();
        String setColors = "<BR>Foreground Color: " + colorString;
        String setColor = "<BR>Background Color: " + singleColor;
        return dir + vol + shuffle + enable + startNewSong + beepFile +
                extraBeepTime + extraBeepVolume + startBeepFile + startBeepVolume +
                startNewFile + setColors + setColor + "<BR>";
    }

    /**
     * Keeps the last six hex digits for an HTML color: 0xFF336699 gives ff336699, cut to 336699,
     * which drops the alpha byte. A value with fewer than six digits, such as 0xAB, comes back as
     * ab unchanged.
     */
    private String toHexColor(int color) {
        String colorString = Integer.toHexString(color);
        if (colorString.length() > 6) {
            colorString = colorString.substring(colorString.length() - 6);
        }
        return colorString;
    }

    /**
     * Builds a header checkbox titled title over an inner row of eight checkboxes, each describing
     * one value from the loaded file; every child is appended to boxes and the header to
     * groupBoxes, so positions follow creation order.
     */
    private RelativeLayout createBlockSettingsSection(Context context, int main, int first, String title, Vector boxes,
                                                      Vector groupBoxes) {
        // Values come from the file's data set, not from the current profile.
        TimerSettings settings = settingsReader.getDataSet();

        String finishedFile = settings.getSoundFinalizedFile().getAbsolutePath();
        String startFile = settings.getSoundStartFile().getAbsolutePath();

        RelativeLayout innerRow = SettingViewFactory.createRelativeRow(context,200, 199, true, false);
        innerRow.setPadding(10, 0, 0, 0);
        CheckBox cbxActionBlock = SettingViewFactory.createCheckBox(context, 200, 199, "Action Block Settings : " + "<b>" + describeSettings(settings.getBlockActionColor())+ "</b>", true, null, true, true, true);
        boxes.add(cbxActionBlock);
        innerRow.addView(cbxActionBlock);
        CheckBox cbxRestBlock = SettingViewFactory.createCheckBox(context, 201, 200, "Rest Block Settings : " + "<b>" + describeSettings(settings.getBlockRestColor())+ "</b>", true, null, true, true, false);
        boxes.add(cbxRestBlock);
        innerRow.addView(cbxRestBlock);
        CheckBox cbxStopwatchBlock = SettingViewFactory.createCheckBox(context, 202, 201, "Stopwatch Block Settings  : " + "<b>" + describeSettings(settings.getBlockStopWatchColor())+ "</b>", true, null, true, true, false);
        boxes.add(cbxStopwatchBlock);
        innerRow.addView(cbxStopwatchBlock);
        CheckBox cbxClockBlock = SettingViewFactory.createCheckBox(context, 203, 202, "Clocks Block Settings  : " + "<b>" + describeSettings(settings.getBlockClockColor())+ "</b>", true, null, true, true, false);
        boxes.add(cbxClockBlock);
        innerRow.addView(cbxClockBlock);
        CheckBox cbxFinishSound = SettingViewFactory.createCheckBox(context, 204, 203, "Sound Victory (Finalize)" + "<BR><b>" + finishedFile + "</b>", true, null, true, true, false);
        boxes.add(cbxFinishSound);
        innerRow.addView(cbxFinishSound);
        CheckBox cbxSoundVolume = SettingViewFactory.createCheckBox(context, 205, 204, "Sound diff Volume: " + "<b>" + settings.getSoundFinalizedVolume() + "%</b>", true, null, true, true, false);
        boxes.add(cbxSoundVolume);
        innerRow.addView(cbxSoundVolume);
        CheckBox cbxStartSound = SettingViewFactory.createCheckBox(context, 206, 205, "Beep 3-2-1" + "<BR><b>" + startFile + "</b>", true, null, true, true, false);
        boxes.add(cbxStartSound);
        innerRow.addView(cbxStartSound);
        CheckBox cbxBeepVolume = SettingViewFactory.createCheckBox(context, 207, 206, "Beep 3-2-1 Volume: " + "<b>" + settings.getBeep321Volume() + "%</b>", true, null, true, true, false);
        boxes.add(cbxBeepVolume);
        innerRow.addView(cbxBeepVolume);

        RelativeLayout mainRow = SettingViewFactory.createRelativeRow(context, main, first, true, false);
        mainRow.setPadding(10, 0, 0, 0);
        // The header gets a new group listener and is appended to groupBoxes only after all its
        // children exist.
        CheckBox groupCheck = SettingViewFactory.createCheckBox(context, 199, 198, title, false, createGroupListener(), true, true, false);
        mainRow.addView(groupCheck);
        mainRow.addView(innerRow);
        groupBoxes.add(groupCheck);
        return mainRow;
    }

    /**
     * Same layout as the general settings section but for seven startup values; its header
     * listener enables or disables all of startupBoxes at once.
     */
    private RelativeLayout createStartupSection(Context context, int main, int first, String title, Vector boxes,
                                                Vector groupBoxes) {
        TimerSettings settings = settingsReader.getDataSet();
        RelativeLayout innerRow = SettingViewFactory.createRelativeRow(context,200, 199, true, false);
        innerRow.setPadding(10, 0, 0, 0);
        CheckBox cbxSoundEnable = SettingViewFactory.createCheckBox(context, 200, 199, "Sound Enable: " + "<b>" + settings.isSoundEnable() + "</b>", true, null, true, true, true);
        boxes.add(cbxSoundEnable);
        innerRow.addView(cbxSoundEnable);
        CheckBox cbxMusicEnable = SettingViewFactory.createCheckBox(context, 201, 200, "Music Enable: " + "<b>" + settings.isMusicEnable() + "</b>", true, null, true, true, false);
        boxes.add(cbxMusicEnable);
        innerRow.addView(cbxMusicEnable);
        CheckBox cbxBrightnessControl = SettingViewFactory.createCheckBox(context, 202, 201, "Brightness Control: " + "<b>" + settings.isBrightnessControlEnable() + "</b>", true, null, true, true, false);
        boxes.add(cbxBrightnessControl);
        innerRow.addView(cbxBrightnessControl);
        CheckBox cbxBrightnessValue = SettingViewFactory.createCheckBox(context, 203, 202, "Brightness Value: " + "<b>" + settings.getBrightnessValue() + "%</b>", true, null, true, true, false);
        boxes.add(cbxBrightnessValue);
        innerRow.addView(cbxBrightnessValue);
        CheckBox cbxVolumeControl = SettingViewFactory.createCheckBox(context, 204, 203, "Master Volume Control: " + "<b>" + settings.isVolumeControlEnable() + "</b>", true, null, true, true, false);
        boxes.add(cbxVolumeControl);
        innerRow.addView(cbxVolumeControl);
        CheckBox cbxVolumeValue = SettingViewFactory.createCheckBox(context, 205, 204, "Master Volume Value: " + "<b>" + settings.getVolumeValue() + "%</b>", true, null, true, true, false);
        boxes.add(cbxVolumeValue);
        innerRow.addView(cbxVolumeValue);
        // The stored preset id is zero-based, so an id of 0 is shown as preset number 1, matching
        // the 1-based labels in the preset spinners.
        CheckBox cbxPresetId = SettingViewFactory.createCheckBox(context, 206, 205, "Load Preset Number: " + "<b>" + (settings.getGuiPresetId() + 1) + "</b>", true, null, true, true, false);
        boxes.add(cbxPresetId);
        innerRow.addView(cbxPresetId);
        RelativeLayout mainRow = SettingViewFactory.createRelativeRow(context, main, first, true, false);
        mainRow.setPadding(10, 0, 0, 0);
        CheckBox groupCheck = SettingViewFactory.createCheckBox(context, 199, 198, title, false, createStartupListener(), true, true, false);
        mainRow.addView(groupCheck);
        mainRow.addView(innerRow);
        groupBoxes.add(groupCheck);
        return mainRow;

    }

    /**
     * Builds one row per sequence in the file, each with a checkbox named after that sequence and
     * a spinner listing the profile's existing presets as "1: name", "2: name" and so on.
     */
    private RelativeLayout createPresetSpinnerList(Context context, int main, int first) {
        Vector sequences = settingsReader.getEntries();
        RelativeLayout mainRow = SettingViewFactory.createRelativeRow(context, main, first, true, false);
        mainRow.setPadding(10, 0, 0, 0);
        // Clearing both vectors first makes index c in each refer to sequence c of this build.
        presetBoxes.removeAllElements();
        spinners.removeAllElements();
        List list = profile.getPresetList();
        for (int c = 0; c < sequences.size(); c++) {
            Sequence sequence = (Sequence) sequences.get(c);
            LinearLayout layout = SettingViewFactory.createLinearContainer(context, main + c, main + c - 1, true, true, c == 0);
            CheckBox check = new CheckBox(context);
            check.setText((sequence.getName()));
            check.setOnCheckedChangeListener(createPresetListener());
            presetBoxes.add(check);
            // Each spinner gets its own list, rebuilt with the same labels for every sequence.
            List items = new Vector();
            int presets = list.size();
            for (int p = 0; p < presets; p++) {
                String preset = "" + (p + 1) + ": " + ((Sequence) list.get(p)).getName();
                items.add(preset);
            }
            MenuItemAdapter adapter = new MenuItemAdapter(context, items);
            Spinner spinner = new Spinner(context);
            spinner.setAdapter(adapter);
            // wrap the imported index around the existing presets
            int index = c;
            // With three existing presets, sequences 0 to 2 select slots 0 to 2, sequence 4 wraps
            // to 1 and sequence 7 goes 7, 4, 1; with no presets the loop is skipped and index
            // stays c.
            while (presets > 0 && index >= presets) {
                index -= presets;
            }
            spinner.setSelection(index);
            // Only sequences that fit an existing slot without wrapping start checked: with five
            // imported and three existing, the first three are checked and the last two are not.
            // The listener is attached before this call, so it receives the change when this sets
            // true.
            check.setChecked(c < presets);
            spinners.add(spinner);
            layout.addView(check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            layout.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            layout.refreshDrawableState();
            mainRow.addView(layout);
        }
        return mainRow;
    }

    /**
     * Used for the Import Settings checkbox; the listener reads this dialog's groupBoxes and
     * section vectors.
     */
    private CheckBox.OnCheckedChangeListener createImportSettingsListener() {
        return new ToggleEnableListener(this);
    }

    /**
     * Used for the startup section header checkbox.
     */
    private CheckBox.OnCheckedChangeListener createStartupListener() {
        return new ChildToggleListener(this);
    }

    /**
     * Used for the general settings header checkbox.
     */
    private CheckBox.OnCheckedChangeListener createGroupListener() {
        return new CheckBoxToggleListener(this);
    }

    /**
     * Used for the Import Presets checkbox.
     */
    private CheckBox.OnCheckedChangeListener createImportListener() {
        return new CheckBoxSpinnerToggleListener(this);
    }

    /**
     * Each preset checkbox gets its own instance of this listener.
     */
    private CheckBox.OnCheckedChangeListener createPresetListener() {
        return new NoOpCheckedListener(this);
    }

    /**
     * Shows the dialog under the title Load Presets with the content built in the constructor.
     */
    public void show() {
        showDialog("Load Presets");
    }

    /**
     * Bundles this dialog, the chosen file and the caller's callback into the callback added in
     * the constructor.
     */
    private DialogCallback createApplyCallback(File file, DialogCallback dialogCallback) {
        return new ApplyPresetsCallback(this, file, dialogCallback);
    }
}
