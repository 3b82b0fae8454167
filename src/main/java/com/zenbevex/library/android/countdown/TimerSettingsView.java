/*
 * Shows a Sequence of timer blocks as an editable, horizontally scrolling strip of rows, which can
 * be followed by "Time left" and "Total time" summaries. rebuild lays out the rows again through
 * populateRows, which walks the sequence depth-first and reuses the BlockRowBuilder cached at each
 * index through obtainRow. This object is the click and swipe handler for every row: onClick and
 * the touch callbacks split a view id into a button and a row index, change the Sequence, rebuild
 * this view and parentView, and notify changeListener. While a timer runs, updateRow, clear and
 * the two update methods change only text, with no rebuild. Every public method except the
 * constructor is synchronized on this view.
 */
package com.zenbevex.library.android.countdown;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevex.library.android.cdt.music.BeepSettingsDialog;
import com.zenbevex.library.android.cdt.music.MusicBlockSettings;
import com.zenbevex.library.android.dialog.MessagePopup;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.HorizontalRulerView;
import com.zenbevex.library.android.util.SwipeCallback;
import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.Refreshable;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;

import java.util.Iterator;
import java.util.Vector;

public class TimerSettingsView implements View.OnClickListener, SwipeCallback {
    /**
     * The sequence on screen; RenameBlockListener also reads it to find a block by index.
     */
    Sequence blockList = null;
    /**
     * An enclosing settings view that is rebuilt after every edit made here.
     */
    TimerSettingsView parentView = null;
    /**
     * Told after every rebuild, every total-time update and every swipe edit.
     */
    Refreshable changeListener = null;
    final LinearLayout container;
    /**
     * Horizontal row holder inside the scroll view; rebuild empties and refills it.
     */
    private LinearLayout timerAndLapsLayout;
    private boolean showTotalTime = false;
    private boolean showTimeLeft = false;
    /**
     * Passed to BlockRowBuilder as its large flag, so compact views get the full per-row controls;
     * init also skips the first full rebuild when it is set.
     */
    private boolean compact = false;
    private TextView timeLeftText = null;
    private TextView totalTimeText = null;
    /**
     * Summary rows are built on first need and reused by later rebuilds.
     */
    private View timeLeftRow = null;
    private View totalTimeRow = null;
    /**
     * Row builders by depth-first block index; entry i always carries id offset i, because
     * obtainRow creates it with the cache's size at that moment.
     */
    private Vector blockRows;
    private final TimerManager manager;

    public TimerSettingsView(LinearLayout layout, boolean showTotalTime, boolean showTimeLeft, boolean compact) {
        blockRows = new Vector();
        manager = TimerManager.getInstance();
        container = layout;
        this.showTotalTime = showTotalTime;
        this.showTimeLeft = showTimeLeft;
        this.compact = compact;
        init();
    }

    public final synchronized void setParentView(TimerSettingsView parentView) {
        this.parentView = parentView;
    }

    public final synchronized void setListener(Refreshable listener) {
        changeListener = listener;
    }

    private void init() {
        // Starts from a new Sequence built from the manager's settings; setBlockList can replace
        // it.
        blockList = new Sequence(manager.getSettings());
        container.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        layoutParams.setMargins(0, 0, 0, 0);
        // Rows can be wider than the screen, so the strip scrolls sideways.
        HorizontalScrollView scroll = new HorizontalScrollView(container.getContext());
        timerAndLapsLayout = new LinearLayout(scroll.getContext());
        timerAndLapsLayout.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(timerAndLapsLayout, layoutParams);
        // A compact view starts with an empty strip until rebuild(true) runs, for example through
        // setBlockList.
        rebuild(!compact);
        container.addView(scroll, layoutParams);
    }

    public synchronized void setBlockList(Sequence list, boolean refresh) {
        blockList = list;
        rebuild(refresh);
    }

    /**
     * With all false the strip is only emptied; either way changeListener is notified afterwards.
     */
    void rebuild(boolean all) {
        int i = 0;
        if (timerAndLapsLayout != null) {
            timerAndLapsLayout.removeAllViews();
            if (all) {
                i = 0;

                populateRows(timerAndLapsLayout, blockList, i);
                if (showTimeLeft) {
                    // Each summary row is created once; ids 8192 and 8193 let its value text be
                    // found again.
                    if (timeLeftRow == null) {
                        timeLeftRow = createTimeRow(timerAndLapsLayout.getContext(), "          Time left", 8192);
                        timeLeftText = (TextView) timeLeftRow.findViewById(8192);
                    }
                    // Filled before being added, so the row shows the current value as soon as it
                    // appears.
                    updateTimeLeft();
                    timerAndLapsLayout.addView(timeLeftRow);
                }
                if (showTotalTime) {
                    if (totalTimeRow == null) {
                        totalTimeRow = createTimeRow(timerAndLapsLayout.getContext(), "  Total time", 8193);
                        totalTimeText = (TextView) totalTimeRow.findViewById(8193);
                    }
                    updateTotalTime();
                    timerAndLapsLayout.addView(totalTimeRow);
                }
            }
            notifyChanged();
            timerAndLapsLayout.refreshDrawableState();
        } else if (timerAndLapsLayout == null) {
            Log.e("remakeTimerAndLapsSettings", "llTimerAndLapsSettingsSmallScroll == null !!!");
        }
    }

    /**
     * Builds a summary column: an invisible spacer above a line with the label and the value.
     */
    private View createTimeRow(Context context, String s, int id) {
        LinearLayout col = new LinearLayout(context);
        col.setOrientation(LinearLayout.VERTICAL);
        col.setGravity(Gravity.BOTTOM);
        LinearLayout row = new LinearLayout(col.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.BOTTOM);
        TextView label = createLabelText(row.getContext());
        label.setText(s + ":");
        label.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        TextView valueText = createValueText(row.getContext());
        valueText.setId(id);
        valueText.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // An invisible 15sp line like the small rows' title, so the value sits at the same height
        // as the block times.
        TextView spacer = createSpacer(row.getContext());
        row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F));
        row.addView(valueText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F));
        col.addView(spacer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F));
        col.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0F));
        return col;
    }

    private TextView createSpacer(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(15);
        tv.setGravity(Gravity.BOTTOM);
        tv.setVisibility(View.INVISIBLE);
        return tv;
    }

    /**
     * Same 33sp size and bottom-padding rule as the small-form time text in BlockRowBuilder.
     */
    private TextView createValueText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(33);
        tv.setPadding(0, 0, 0, (int) (-tv.getTextSize() / 8));
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        return tv;
    }

    private TextView createLabelText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        tv.setTextSize(15);
        return tv;
    }

    /**
     * Adds a row for each block of list to layout and returns the next unused index. A lap-based
     * block gets its own framed column: its laps are laid out first by recursion, then its own
     * row, then a ruler. So [A, L(B, C), D] gives B=0, C=1, L=2, D=3 and returns 4.
     */
    private int populateRows(LinearLayout layout, Sequence list, int index) {
        // One colour for all rows and rulers, read once per call.
        int color = manager.getTimerCore().getDataSet().getBlockActionColor().colorAt(0);
        layout.removeAllViews();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TimerMode block = (TimerMode) iterator.next();
            if (block.isLapBased()) {
                LapsMode laps = (LapsMode) block;
                LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                innerParams.setMargins(0, 0, 0, 0);
                innerParams.setMargins(0, 0, 0, 0);
                LinearLayout parent = new LinearLayout(layout.getContext());
                parent.setOrientation(LinearLayout.VERTICAL);
                parent.setGravity(Gravity.BOTTOM);
                parent.setPadding(2, 0, 2, 2);
                LinearLayout child = new LinearLayout(parent.getContext());
                child.setOrientation(LinearLayout.HORIZONTAL);
                child.setGravity(Gravity.BOTTOM);
                child.setPadding(0, 0, 0, 0);
                layout.addView(parent, outerParams);
                parent.addView(child, innerParams);

                // The children take indexes before the lap block's own row.
                index = populateRows(child, laps.getLaps(), index);
                BlockRowBuilder builder = obtainRow(index, true, color);
                builder.bind(block);
                child.addView(builder.getView());
                parent.addView(new HorizontalRulerView(layout.getContext(), color));
                index++;
            } else {
                // detach is true because the cached row view may still sit in a layout from the
                // previous rebuild.
                BlockRowBuilder builder = obtainRow(index, true, color);
                builder.bind(block);
                layout.addView(builder.getView());
                index++;
            }
        }
        return index;
    }

    /**
     * Grows the cache until index exists, then returns that builder. With detach set it first
     * removes the view from its old parent, since Android throws if a view that already has a
     * parent is added again.
     */
    private BlockRowBuilder obtainRow(int index, boolean detach, int color) {
        while (index >= blockRows.size()) {
            // Each new builder gets this view as both click and swipe handler.
            blockRows.add(new BlockRowBuilder(container.getContext(), blockRows.size(), compact, this, this, color));
        }
        if (detach) {
            View view = ((BlockRowBuilder) blockRows.get(index)).getView();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return (BlockRowBuilder) blockRows.get(index);
    }

    /**
     * Shows the manager's current count while started, otherwise the whole sequence's duration
     * from index 0; a negative count shows the infinity symbol instead of a formatted time.
     */
    public synchronized void updateTimeLeft() {
        if (timeLeftText != null) {
            int countdown;
            String s;
            if (manager.isStarted()) {
                countdown = manager.getCurrentCount();
            } else {
                countdown = blockList.totalDuration(0);
            }
            if (countdown < 0) {
                s = LapsMode.infinitySymbol;
            } else {
                s = TimerMode.formatTime(countdown, true);
            }
            timeLeftText.setText(s);
            timeLeftText.invalidate();
        }
    }

    /**
     * Works like updateTimeLeft but uses getRemaining while started; changeListener is told even
     * when no total row exists.
     */
    public synchronized void updateTotalTime() {
        int countdown;
        String s;
        if (totalTimeText != null) {
            if (manager.isStarted()) {
                countdown = manager.getRemaining();
            } else {
                countdown = blockList.totalDuration(0);
            }
            if (countdown < 0) {
                s = LapsMode.infinitySymbol;
            } else {
                s = TimerMode.formatTime(countdown, true);
            }
            totalTimeText.setText(s);
        }
        if (changeListener != null) {
            changeListener.refresh();
        }
    }

    public synchronized void notifyChanged() {
        if (changeListener != null) {
            changeListener.refresh();
        }
    }

    /**
     * Handles a swipe on a large row's time text. Its id minus 4352 is the row, so 4355 gives
     * block 3, which is adjusted up by delta and redrawn; the strip is rebuilt even when the row
     * is out of range.
     */
    @Override
    public synchronized void onUpperTouch(View v, int delta) {
        int id;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            id = v.getId();
            if (id >= 4352) {
                id -= 4352;
                if (id < blockList.count()) {
                    TimerMode block = blockList.elementAt(id);
                    block.adjustUp(delta);
                    tv.setText(block.formatValue(false));
                }
                // Rebuild here and in parentView so both show the new duration.
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
                if (changeListener != null) {
                    changeListener.refresh();
                }
            }
        }
    }

    /**
     * Works like onUpperTouch but adjusts down.
     */
    @Override
    public synchronized void onLowerTouch(View v, int delta) {
        int id;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            id = v.getId();
            if (id >= 4352) {
                id -= 4352;
                if (id < blockList.count()) {
                    TimerMode block = blockList.elementAt(id);
                    block.adjustDown(delta);
                    tv.setText(block.formatValue(false));
                }
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
                if (changeListener != null) {
                    changeListener.refresh();
                }
            }
        }
    }

    @Override
    public synchronized void onClick(View v) {
        TimerMode mode;
        int count;
        // The low byte of a view id is the block index, the rest identifies the button.
        int id = v.getId();
        int block = id & 0xFF;
        int buttonId = id & 0xFFFFFF00;
        // Most branches check the row against blockList.count(), make one Sequence edit with it,
        // then rebuild this view and parentView; id 4611, for example, gives button 4608 (add) and
        // calls insertDefault(3).
        if (buttonId == 4608) {
            if (blockList != null && block < blockList.count()) {
                blockList.insertDefault(block);
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
            }
        } else if (buttonId == 4864) {
            if (blockList != null) {
                count = blockList.count();
                // Removal is refused with a short toast when the row is out of range or only one
                // block is left; the toast is posted to the container's queue, so it runs after
                // this click returns.
                if (block >= count || count <= 1) {
                    container.post(new LastBlockWarning(this));
                } else {
                    blockList.removeAtPosition(block);
                    rebuild(true);
                    if (parentView != null) {
                        parentView.rebuild(true);
                    }
                }
            }
        } else if (buttonId == 5376) {
            if (blockList != null && block < blockList.count()) {
                blockList.absorbPrevious(block);
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
            }
        } else if (buttonId == 5632) {
            if (blockList != null && block < blockList.count()) {
                blockList.unnestFirst(block);
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
            }
        } else if (buttonId == 4096) {
            if (blockList != null && block < blockList.count()) {
                blockList.cycleType(block);
                rebuild(true);
                if (parentView != null) {
                    parentView.rebuild(true);
                }
            }
        } else if (buttonId == 5120) {
            if (blockList != null && block < blockList.count()) {
                // The field is prefilled with the current custom text, and RenameBlockListener
                // applies the edit only when Ok is pressed.
                final EditText input = new EditText(container.getContext());
                input.setText(blockList.elementAt(block).getCustomText());
                (new AlertDialog.Builder(container.getContext())).setTitle("Block name").setMessage("Give this block a name:").setView(input).setPositiveButton("Ok", new RenameBlockListener(this, block, input)).setNegativeButton("Cancel", new CancelRenameListener(this)).show();
            }
        } else if (buttonId == 5888) {
            if (blockList != null) {
                mode = blockList.elementAt(block);
                // The music and beep dialogs act on the clicked block; only the music callback is
                // given the row index.
                new MusicBlockSettings(manager.getSettings(), container.getContext(), mode, createMusicDialogCallback(block)).showConfirmDialog("Select your music (File or Dir.)");
            }
        } else if (buttonId == 6144) {
            if (blockList != null) {
                mode = blockList.elementAt(block);
                new BeepSettingsDialog(manager.getSettings(), container.getContext(), mode, createBeepDialogCallback(block)).showDialog("Select your beep sound file");
            }
        } else if (buttonId == 6400 && blockList != null) {
            // Help opens a popup built from the mode name and the mode's help URL.
            mode = blockList.elementAt(block);
            (new MessagePopup(container.getContext(), null, "Help \"" + mode.getModeName() + " block\"", mode.getHelpUrl(), true, false)).show();
        }
    }

    private DialogCallback createMusicDialogCallback(int block) {
        return new BlockRefreshCallback(this, block);
    }

    private DialogCallback createBeepDialogCallback(int block) {
        return new CompletionCallback(this);
    }

    /**
     * Used by LastBlockWarning.
     */
    final void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Puts every cached row back to its block's stored value, so a running count shows only on
     * the row that updateRow refreshes next.
     */
    public synchronized void clear() {
        for (int i = 0; i < blockRows.size(); i++) {
            ((BlockRowBuilder) blockRows.get(i)).refreshTimeText();
        }
    }

    /**
     * Writes a live value into the row at index without moving it, so detach is false; for a
     * non-lap block the other rows are then reset.
     */
    public synchronized void updateRow(TimerMode block, int index) {
        BlockRowBuilder row = obtainRow(index, false, manager.getTimerCore().getDataSet().getBlockActionColor().colorAt(0));
        if (row != null)
            row.updateTimeText(block);
        if (!block.isLapBased()) {
            refreshOthers(index);
        }
    }

    /**
     * Restores every cached row except index to its stored value, skipping lap-based rows unless
     * they sit directly before index. Updating row 3 resets rows 0, 1, 2 and 4 onward, but a lap
     * row at 0 or 4 is skipped while one at 2 is reset.
     */
    private void refreshOthers(int index) {
        int color = manager.getTimerCore().getDataSet().getBlockActionColor().colorAt(0);
        int count = blockRows.size();
        for (int i = 0; i < count; i++) {
            if (i != index) {
                BlockRowBuilder row = obtainRow(i, false, color);
                if (row != null && (!row.isSpecial() || i == index - 1)) {
                    row.refreshTimeText();
                }
            }
        }
    }
}
