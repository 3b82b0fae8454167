/*
 * Applies the import chosen in PresetImportDialog when its positive button fires. Each checked and
 * enabled preset box copies the imported sequence at its index into the profile slot picked by the
 * matching spinner. Then the selected timer options are copied from the imported data set into the
 * profile's, the profile is saved and a toast confirms. presetBoxes, spinners and the reader's
 * entries are indexed in step, so index i must mean the same preset in all three. Negative and
 * neutral only forward to the wrapped callback, which may be null.
 */
package com.zenbevex.library.android.dialog;

import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerSettings;

import java.io.File;

class ApplyPresetsCallback implements DialogCallback {
    final PresetImportDialog owner;
    private final File file;
    private final DialogCallback callback;

    ApplyPresetsCallback(PresetImportDialog owner, File file, DialogCallback callback) {
        this.owner = owner;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onPositive(String value) {
        // The loop runs to presetBoxes' size, so spinners and getEntries() need at least as many
        // items or get(i) throws.
        for (int i = 0; i < owner.presetBoxes.size(); i++) {
            CheckBox box = (CheckBox) owner.presetBoxes.get(i);
            boolean checked = box.isChecked() && box.isEnabled();

            // The position is read for every row but used only when the row counts. For example,
            // box 2 checked with its spinner at 0 replaces profile slot 0 with imported entry 2.
            int position = ((Spinner) owner.spinners.get(i)).getSelectedItemPosition();
            if (checked) {
                owner.profile.replaceSequence(position, (Sequence) owner.settingsReader.getEntries().get(i));
            }
        }

        // settings comes from the profile's timer core and is changed in place by the setters
        // below; baseSettings, from the reader, is only read.
        TimerSettings settings = owner.profile.getTimerCore().getDataSet();
        TimerSettings baseSettings = owner.settingsReader.getDataSet();

        // A box counts only when checked and enabled, so a master toggle that disabled it
        // overrides its check mark. blockBoxes needs eight entries in this fixed order: action,
        // rest, stopwatch and clock colors, finish sound, finish sound volume, start sound, beep volume.
        if (((CheckBox) owner.blockBoxes.get(0)).isChecked() && ((CheckBox) owner.blockBoxes.get(0)).isEnabled()) {
            settings.setBlockActionColor(baseSettings.getBlockActionColor());
        }

        if (((CheckBox) owner.blockBoxes.get(1)).isChecked() && ((CheckBox) owner.blockBoxes.get(1)).isEnabled()) {
            settings.setBlockRestColor(baseSettings.getBlockRestColor());
        }

        if (((CheckBox) owner.blockBoxes.get(2)).isChecked() && ((CheckBox) owner.blockBoxes.get(2)).isEnabled()) {
            settings.setBlockStopWatchColor(baseSettings.getBlockStopWatchColor());
        }

        if (((CheckBox) owner.blockBoxes.get(3)).isChecked() && ((CheckBox) owner.blockBoxes.get(3)).isEnabled()) {
            settings.setBlockClockColor(baseSettings.getBlockClockColor());
        }

        if (((CheckBox) owner.blockBoxes.get(4)).isChecked() && ((CheckBox) owner.blockBoxes.get(4)).isEnabled()) {
            // Sounds are copied as absolute path strings, so getSoundFinalizedFile must not return
            // null when this box counts.
            settings.setSoundFinalized(baseSettings.getSoundFinalizedFile().getAbsolutePath());
        }

        if (((CheckBox) owner.blockBoxes.get(5)).isChecked() && ((CheckBox) owner.blockBoxes.get(5)).isEnabled()) {
            settings.setSoundFinalizedVolume(baseSettings.getSoundFinalizedVolume());
        }

        if (((CheckBox) owner.blockBoxes.get(6)).isChecked() && ((CheckBox) owner.blockBoxes.get(6)).isEnabled()) {
            settings.setSoundStart(baseSettings.getSoundStartFile().getAbsolutePath());
        }

        if (((CheckBox) owner.blockBoxes.get(7)).isChecked() && ((CheckBox) owner.blockBoxes.get(7)).isEnabled()) {
            settings.setBeep321Volume(baseSettings.getBeep321Volume());
        }

        // startupBoxes needs seven entries in this fixed order: sound on, music on, brightness
        // control on, brightness value, volume control on, volume value, GUI preset id.
        if (((CheckBox) owner.startupBoxes.get(0)).isChecked() && ((CheckBox) owner.startupBoxes.get(0)).isEnabled()) {
            settings.setSoundEnable(baseSettings.isSoundEnable());
        }

        if (((CheckBox) owner.startupBoxes.get(1)).isChecked() && ((CheckBox) owner.startupBoxes.get(1)).isEnabled()) {
            settings.setMusicEnable(baseSettings.isMusicEnable());
        }

        if (((CheckBox) owner.startupBoxes.get(2)).isChecked() && ((CheckBox) owner.startupBoxes.get(2)).isEnabled()) {
            settings.setBrightnessControlEnable(baseSettings.isBrightnessControlEnable());
        }

        if (((CheckBox) owner.startupBoxes.get(3)).isChecked() && ((CheckBox) owner.startupBoxes.get(3)).isEnabled()) {
            settings.setBrightnessValue(baseSettings.getBrightnessValue());
        }

        if (((CheckBox) owner.startupBoxes.get(4)).isChecked() && ((CheckBox) owner.startupBoxes.get(4)).isEnabled()) {
            settings.setVolumeControlEnable(baseSettings.isVolumeControlEnable());
        }

        if (((CheckBox) owner.startupBoxes.get(5)).isChecked() && ((CheckBox) owner.startupBoxes.get(5)).isEnabled()) {
            settings.setVolumeValue(baseSettings.getVolumeValue());
        }

        if (((CheckBox) owner.startupBoxes.get(6)).isChecked() && ((CheckBox) owner.startupBoxes.get(6)).isEnabled()) {
            settings.setGuiPresetId(baseSettings.getGuiPresetId());
        }

        // Saving happens once, after all copies, so one write holds both the presets and the
        // options.
        owner.profile.saveSettings();
        Toast.makeText(owner.context, "Selected Presets & Settings\nare loaded & saved to file", Toast.LENGTH_LONG).show();

        // The wrapped callback gets an empty string, not any value from this dialog.
        if(callback != null) callback.onPositive("");
    }

    @Override
    public void onNegative() {
        if(callback != null) callback.onNegative();
    }

    @Override
    public void onNeutral() {
        if(callback != null) callback.onNeutral();
    }
}
