/*
 * Shows the stored presets as a grid of buttons inside a vertical LinearLayout. One fixed
 * dimension comes from the store; the other is worked out from the preset count and the screen
 * orientation. Tapping a button hands a copy of that preset to the shared TimerManager. The view
 * listens for timer events and saves and redraws when a run finishes. Callers must call release()
 * to unregister it, and savePresets() to persist the presets.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;
import com.zenbevex.library.manager.TimerXmlStore;

import java.io.File;
import java.util.Vector;

public class PresetGridView implements View.OnClickListener,
        TimerEventListener {
    protected Context context = null;
    private LinearLayout layout;
    /**
     * Holds the store's fixed grid dimension, read once in the constructor.
     */
    private int columns = 0;

    /**
     * Every instance shares the single TimerManager, so registering here adds one more listener to
     * that global manager.
     */
    private final TimerManager manager = TimerManager.getInstance();
    private final TimerXmlStore presetStore = manager.getTimerCore();
    /**
     * The vector taken from the store's getEntries. rebuildGrid reads it, onClick indexes it, and
     * savePresets writes it back.
     */
    private final Vector presets;

    public PresetGridView(Context context) {
        // getColumnCount() fixes one grid dimension: columns in portrait, rows in landscape.
        columns = presetStore.getColumnCount();
        // The listener is added before the grid exists, so an event that arrives during
        // construction would call onFinish on a half-built view.
        manager.addEventListener(this);
        presets = presetStore.getEntries();
        attachContext(context);
        setupViews();
        rebuildGrid();
    }

    private void attachContext(Context context) {
        this.context = context;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A fixed id for the root layout, the same for every instance.
        layout.setId(99999);
    }

    private void rebuildGrid() {
        layout.removeAllViews();
        int columns = 0;
        int rows = 0;
        int size = presets.size();
        // Any orientation other than portrait or landscape leaves rows and columns at 0, so the
        // grid is left empty.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                columns = this.columns;
                // Rounded up, so a part row holds the rest: 10 presets in 3 columns take 4 rows.
                // A zero dimension throws ArithmeticException.
                rows = (size + columns - 1) / columns;
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                rows = this.columns;
                // Landscape swaps the roles: 10 presets over 3 fixed rows need (10 + 2) / 3 = 4
                // columns, filled 4, 4 and 2.
                columns = (size + rows - 1) / rows;
                break;

            default:
                break;
        }

        LinearLayout.LayoutParams rowParams, cellParams;
        LinearLayout rowLayout;
        int presetNo = 0;
        Context layoutContext = layout.getContext();

        // Row
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
        rowParams.setMargins(0, 0, 0, 0);
        for (int i = 1; i <= rows; i++) {
            rowLayout = new LinearLayout(layoutContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Cell
            for (int j = 1; j <= columns && presetNo < size; j++) {
                cellParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
                // Only the top row gets a top margin and only the first column a left margin.
                // Every cell has a 3 px right and bottom margin, so every gap in the grid is 3 px
                // and none is doubled.
                if (i == 1)
                    if (j == 1)
                        cellParams.setMargins(3, 3, 3, 3);
                    else
                        cellParams.setMargins(0, 3, 3, 3);
                else if (j == 1)
                    cellParams.setMargins(3, 0, 3, 3);
                else
                    cellParams.setMargins(0, 0, 3, 3);
                Sequence seq = (Sequence) presets.get(presetNo);
                int totalDuration = seq.totalDuration(0);
                // A negative total duration stands for an endless sequence and is shown as the
                // infinity symbol instead of a time.
                String duration = totalDuration < 0 ? LapsMode.infinitySymbol
                        : TimerMode.formatTime(totalDuration, true);
                // presetNo is passed in with the button. onClick reads the tapped view's id as the
                // preset index, so that id has to be presetNo.
                View button = SettingViewFactory.createTitledButtonRow(
                        layoutContext, presetNo, 0, seq.getName(),
                        duration, seq.describe(""), this, true, true);
                rowLayout.addView(button, cellParams);
                ++presetNo;
            }
            layout.addView(rowLayout, rowParams);
        }
        layout.refreshDrawableState();
        // Invalidating forces a redraw after the children were swapped.
        layout.invalidate();
    }

    public View getView() {
        return layout;
    }

    public void setupViews() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
        rebuildGrid();
    }

    public void onClick(View view) {
        int selectedIndex = view.getId();
        Sequence presetData = (Sequence) presets.get(selectedIndex);
        // The manager gets a copy, not the stored entry, together with its index in the preset
        // list.
        manager.setCurrentSequence(presetData.copy(), selectedIndex);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onFinish() {
        // When a run finishes the presets are saved first and then redrawn, so the buttons show
        // names and durations as stored.
        savePresets();
        rebuildGrid();
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onModeSelected(TimerMode requested) {
    }

    @Override
    public void onLapsUpdated(Sequence upd) {
    }

    public void savePresets() {
        File baseDir = manager.getSettings().getSettingsFile();
        // The presets are written to the settings file location, along with whether the manager is
        // active.
        presetStore.saveToFile(presets, baseDir, manager.isActive());
    }

    public void release() {
        // Must be called before the view is dropped; otherwise the singleton manager keeps a
        // reference to it and keeps sending it events.
        manager.removeEventListener(this);
    }
}
