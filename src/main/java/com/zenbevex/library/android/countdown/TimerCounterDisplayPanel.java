/*
 * Builds and drives the countdown screen: a vertical layout with a title bar holding save and info
 * icons, a large counter, a 'Next:' strip, two settings rows and a row of five control buttons.
 * The constructor takes the shared TimerManager and its settings, creates the music, start-sound
 * and sound controllers, copies the chosen preset into currentBlock, and registers itself and the
 * players as listeners. Manager callbacks mostly wrap their view work in small Runnables posted to
 * a view, so text, colors and buttons change on the UI thread; those Runnables reach back into the
 * package-private fields and helpers here. releaseResources undoes the registration.
 */
package com.zenbevex.library.android.countdown;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.dialog.SettingsPartController;
import com.zenbevex.library.android.cdt.music.MusicPlayerManager;
import com.zenbevex.library.android.util.BigTextTextView;
import com.zenbevex.library.android.util.StartSoundPlayer;
import com.zenbevex.library.android.util.TimerController;
import com.zenbevex.library.core.LogPrefix;
import com.zenbevex.library.manager.LapsMode;
import com.zenbevex.library.manager.ModeChangeListener;
import com.zenbevex.library.manager.Refreshable;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;
import com.zenbevex.library.manager.TimerSettings;

import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

public class TimerCounterDisplayPanel implements Refreshable, ModeChangeListener, TimerEventListener
{
    /**
     * Debug switch. The two flags below are computed once when the class loads, so changing
     * debugLevel later leaves them as they were; with 0, both are false and every debug print is
     * skipped.
     */
    public static int debugLevel = 0;// DEBUG
    public static boolean verboseLogging = debugLevel > 1;
    public static boolean debugLogging = debugLevel > 0;

    /**
     * Root vertical layout returned by getPanel; created in createPanel and filled by
     * buildControls.
     */
    LinearLayout panel;
    TimerSettingsView upperRow = null;
    TimerSettingsView lowerRow = null;
    LinearLayout nextPanel = null;

    BigTextTextView counterText;

    BlockItemView startButton = null;
    BlockItemView stopButton = null;
    BlockItemView editButton = null;
    BlockItemView soundButton = null;
    BlockItemView musicButton = null;

    SettingsPartController resourceReleaser;


    private TextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;
    /**
     * Last value passed to setTotalTimeShown; refreshTitle replays it on configuration changes.
     */
    private boolean showTotalTime = true;


    protected Context context = null;


    private Drawable skipIcon = null;
    /**
     * Raw Vector; its elements are cast back to BlockItemView when iterated.
     */
    private Vector controlButtons = new Vector();
    /**
     * Sequence being shown and run. It starts as a copy() of the preset at getGuiPresetId and is
     * replaced by LoadBlockTask; onReset, reloadBlocks and refreshCounter dereference it, so it
     * has to stay non-null.
     */
    Sequence currentBlock = null;
    final SaveToPresetsDialogView saveDialog = new SaveToPresetsDialogView();
    private LogPrefix eventHandler = new LogPrefix(this, 0);

    final FragmentHost callback;

    TextView nextCountText = null;

    TextView nextTimeText = null;


    /**
     * Shared manager and its settings. timerState supplies the sound, music, start-sound and
     * preset values read during construction.
     */
    final TimerManager timerManager;
    final TimerSettings timerState;
    final MusicPlayerManager musicManager;
    final TimerController soundController;
    final StartSoundPlayer progressListener;


    public TimerCounterDisplayPanel(final Context context, final FragmentHost callback)
    {

        // Each listener added to this shared manager below has a matching remove in
        // releaseResources.
        this.timerManager = TimerManager.getInstance();
        this.timerState = timerManager.getTimerCore().getDataSet();

        if (debugLogging) {
            timerState.printSettings();
        }

        musicManager = new MusicPlayerManager(context, timerManager);
        timerManager.addEventListener(musicManager);
        timerManager.addModeListener(musicManager);

        this.callback = callback;

        // Set as the manager's status listener before the TimerController is built, because the
        // controller is handed getStatusListener() right after.
        progressListener = new StartSoundPlayer(context, timerState.getSoundStartFile(), timerState.getBeep321Volume());
        timerManager.setStatusListener(progressListener);


        soundController = new TimerController(context, timerState.isSoundEnable(), timerManager.getStatusListener());
        currentBlock = ((Sequence) timerManager.getTimerCore().getEntries().get(timerState.getGuiPresetId())).copy();


        // Must run first: it sets this.context and panel, which buildControls and every helper it
        // calls rely on.
        createPanel(context);

        buildControls(panel);

        // set up listeners
        timerManager.addEventListener(soundController);
        // Starts the manager on currentBlock at position 0; this panel's event listener is added
        // only after that.
        timerManager.setCurrentSequence(currentBlock, 0);// current preset
        timerManager.addEventListener(this);

        // mode change listeners are added after the sequence has been loaded
        timerManager.addModeListener(this);
        timerManager.addModeListener(soundController);

        timerManager.setAndroidListener(soundController);

        refresh2();

    }

    public synchronized void stop()
    {
    }

    private Context createPanel(Context context)
    {
        this.context = context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.TOP | Gravity.LEFT);
        panel.setId(88888);

        return panel.getContext();
    }

    /**
     * Posts a ClearDisplayTask to counterText, so the text and background reset runs on the UI
     * thread after anything already queued there.
     */
    private void updateDisplayLater(boolean totalTimeShown, boolean unused, boolean clearText)
    {
        counterText.post(new ClearDisplayTask(this, clearText, totalTimeShown));
    }


    /**
     * Reapplies the stored flag; when that flag is false, the title goes back to 'Total Time'.
     */
    private void refreshTitle()
    {
        setTotalTimeShown(showTotalTime);
    }

    /**
     * Only the false case writes the title. True just records the flag and leaves whatever
     * showBlockTitle last wrote.
     */
    void setTotalTimeShown(boolean show)
    {
        showTotalTime = show;
        if (!show) titleView.setText("Total Time");
    }

    /**
     * Builds a RelativeLayout row in which the title spans the width and the save and info icons
     * sit at its top-left and top-right. The icons are added after the title, so they draw over
     * it. This must run before createButtonRow, because updateButtonStates uses leftButton and
     * rightButton.
     */
    private void buildTitleBar(LinearLayout panel)
    {
        RelativeLayout row = new RelativeLayout(panel.getContext());
        row.setGravity(Gravity.TOP | Gravity.LEFT);
        row.setId(99999);
        row.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams titleLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        titleLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        titleView = new TextView(row.getContext());
        titleView.setTextSize(30);
        titleView.setText("Total Time");
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setLayoutParams(titleLayout);
        titleView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams saveLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        saveLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        saveLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        leftButton = new ImageView(row.getContext());
        leftButton.setImageResource(ResourceIds.saveIcon);
        leftButton.setBackgroundResource(ResourceIds.buttonBackground);
        leftButton.setLayoutParams(saveLayout);
        // Alpha 153 of 255 is the enabled look; updateButtonStates drops it to 32 while editing
        // and restores 153 afterwards.
        leftButton.getDrawable().setAlpha(153);
        leftButton.setPadding(8, 8, 8, 3);
        leftButton.setOnClickListener(new SaveToPresetsClickListener(this));

        RelativeLayout.LayoutParams rightViewLayout =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        rightViewLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rightViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rightButton = new ImageView(row.getContext());
        // mutate() followed by newDrawable() gives this button its own drawable state, so the
        // alpha changes made to it do not reach other drawables loaded from the same resource.
        Drawable infoDrawable = this.context.getResources().getDrawable(ResourceIds.infoIcon).mutate();
        Drawable infoDrawable2 = infoDrawable.getConstantState().newDrawable();
        rightButton.setImageDrawable(infoDrawable2);
        rightButton.setBackgroundResource(ResourceIds.buttonBackground);
        rightButton.setLayoutParams(rightViewLayout);
        rightButton.getDrawable().setAlpha(153);
        rightButton.setPadding(8, 8, 8, 3);
        rightButton.setOnClickListener(new InfoMenuClickListener(this));

        row.addView(titleView);
        row.addView(rightButton);
        row.addView(leftButton);

        panel.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));


    }

    final void updateLayoutsNone()
    {
    }


    /**
     * Adds views to the root in this order: title bar, counter, next strip, upper row, lower row,
     * button row. The two settings rows are linked through setParentView, and the upper one
     * reports to this panel.
     */
    private void buildControls(LinearLayout panel)
    {

        buildTitleBar(panel);

        final LinearLayout upperRowPanel = new LinearLayout(panel.getContext());
        upperRowPanel.setOrientation(LinearLayout.HORIZONTAL);
        upperRow = new TimerSettingsView(upperRowPanel, false, false, true);


        final LinearLayout lowerRowPanel = new LinearLayout(panel.getContext());
        lowerRowPanel.setOrientation(LinearLayout.HORIZONTAL);
        lowerRow = new TimerSettingsView(lowerRowPanel, true, true, false);

        upperRow.setParentView(lowerRow);
        upperRow.setListener(this);

        final LinearLayout.LayoutParams counterViewPanelLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        nextPanel = createNextPanel();


        // Tap and long-press on the counter go to the edit/skip listeners. It starts empty until a
        // refresh or mode change posts text.
        counterText = new BigTextTextView(panel.getContext());

        counterText.setOnClickListener(new EditSkipClickListener(this));
        counterText.setOnLongClickListener(new EditSkipLongClickListener(this));


        (counterText).setScales(0.7f, 1.0f);
        counterText.setTime("", TextView.BufferType.SPANNABLE);


        counterText.setTextColor(Color.WHITE);
        counterText.setBackgroundColor(Color.BLACK);
        counterText.setId(4095);


        counterText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The negative margins pull the counter 5 pixels past each edge of its slot. Its weight of
        // 1 lets it take the height that the zero-weight rows leave free.
        counterViewPanelLayout.setMargins(-5, -5, -5, -5);
        panel.addView(counterText, counterViewPanelLayout);

        panel.addView(nextPanel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));


        panel.addView(upperRowPanel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));

        panel.addView(lowerRowPanel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));


        panel.addView(createButtonRow(panel.getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));


        // The current orientation is applied after this, and it comes last because it needs
        // nextPanel, titleView and a filled controlButtons.
        panel.refreshDrawableState();

        // apply the current orientation
        this.onConfigurationChanged(this.context.getResources().getConfiguration());

    }

    /**
     * Builds five equal-weight buttons. Music and sound start from the saved setting and the
     * controller, and each stores its on/off state as a Boolean tag on its holder root, which the
     * toggle listeners flip. It ends with updateButtonStates(false, false), so the edit button
     * first reads 'Edit' and the others are enabled.
     */
    private View createButtonRow(final Context context)
    {

        final Drawable startIcon = this.context.getResources().getDrawable(ResourceIds.startIcon).mutate();
        final Drawable startIcon2 = startIcon.getConstantState().newDrawable();
        startButton = new BlockItemView(context);
        BlockItemHolder holder = startButton.obtainHolder(false);
        holder.label.setText("Start");
        holder.icon.setImageDrawable(startIcon2);
        startButton.setOnClickListener(new StartClickListener(this));

        final Drawable stopIcon = this.context.getResources().getDrawable(ResourceIds.stopIcon).mutate();
        final Drawable stopIconNew = stopIcon.getConstantState().newDrawable();
        stopButton = new BlockItemView(context);
        holder = stopButton.obtainHolder(false);
        holder.label.setText("Stop");
        holder.icon.setImageDrawable(stopIconNew);
        stopButton.setOnClickListener(new StopClickListener(this));

        editButton = new BlockItemView(context);
        holder = editButton.obtainHolder(false);
        holder.label.setText("Edit");
        holder.icon.setImageResource(ResourceIds.editIcon);
        editButton.setOnClickListener(new EditDoneSkipClickListener(this));

        final Drawable musicOffIcon;
        final Drawable musicOnIcon;
        musicButton = new BlockItemView(context);
        holder = musicButton.obtainHolder(false);

        holder.label.setText("Music");
        musicOnIcon = this.context.getResources().getDrawable(ResourceIds.musicOnIcon).mutate().getConstantState().newDrawable();
        musicOffIcon = this.context.getResources().getDrawable(ResourceIds.musicOffIcon).mutate().getConstantState().newDrawable();
        if (timerState.isMusicEnable()) {
            holder.icon.setImageDrawable(musicOnIcon);
            holder.root.setTag(Boolean.valueOf(true));
        }
        else {
            holder.icon.setImageDrawable(musicOffIcon);
            holder.root.setTag(Boolean.valueOf(false));
        }

        // Keeps the music manager in step with the icon chosen above.
        musicManager.setAllMusicEnabled(timerState.isMusicEnable());

        musicButton.setOnClickListener(new ToggleIconClickListener(this, musicOffIcon, musicOnIcon));


        final Drawable soundOnIcon;
        final Drawable soundOffIcon;
        soundButton = new BlockItemView(context);
        holder = soundButton.obtainHolder(false);
        holder.label.setText("Sound");

        soundOnIcon = this.context.getResources().getDrawable(ResourceIds.soundOnIcon).mutate().getConstantState().newDrawable();
        soundOffIcon = this.context.getResources().getDrawable(ResourceIds.soundOffIcon).mutate().getConstantState().newDrawable();
        if (soundController.getEnabled()) {
            (holder.icon).setImageDrawable(soundOnIcon);
            (holder.root).setTag(true);
        }
        else {
            (holder.icon).setImageDrawable(soundOffIcon);
            (holder.root).setTag(false);
        }

        // Disabled here when sound is off, but the updateButtonStates call below re-enables it,
        // and SoundToggleListener leaves it enabled in both branches.
        soundButton.setEnabled(soundController.getEnabled());
        soundButton.setOnClickListener(new SoundToggleListener(this, soundOffIcon, soundOnIcon));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        final LinearLayout.LayoutParams rowIconLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        rowIconLayout.setMargins(0, 0, 0, 0);


        buttonRow.addView(startButton, rowIconLayout);
        buttonRow.addView(stopButton, rowIconLayout);
        buttonRow.addView(editButton, rowIconLayout);
        buttonRow.addView(musicButton, rowIconLayout);
        buttonRow.addView(soundButton, rowIconLayout);

        updateButtonStates(false, false);


        // store buttons that are refreshed on configuration changes
        controlButtons.clear();
        controlButtons.add(startButton);
        controlButtons.add(stopButton);
        controlButtons.add(editButton);
        controlButtons.add(musicButton);
        controlButtons.add(soundButton);

        return buttonRow;
    }

    /**
     * Sets the edit button's role and the enabled state of the other controls. editing=true turns
     * it into 'Done' and disables start, stop, sound, music and both title icons (alpha 32).
     * skipping counts only when editing is false: it turns the button into 'Skip', otherwise it
     * reads 'Edit'. The edit button's own enabled state is left to setEditEnabled.
     */
    void updateButtonStates(final boolean editing, final boolean skipping)
    {

        BlockItemHolder holder;
        if (editing) {
            holder = editButton.obtainHolder(false);
            holder.label.setText("Done");
            holder.icon.setImageResource(ResourceIds.doneIcon);
            stopButton.setEnabled(false);
            startButton.setEnabled(false);
            soundButton.setEnabled(false);
            musicButton.setEnabled(false);

            // save settings panel
            leftButton.setEnabled(false);
            leftButton.getDrawable().setAlpha(32);
            rightButton.setEnabled(false);
            rightButton.getDrawable().setAlpha(32);
        }
        else {
            if (skipping) {
                holder = editButton.obtainHolder(false);
                holder.label.setText("Skip");
                // Built once and cached in skipIcon, so later skip states reuse the same filtered
                // drawable.
                if (skipIcon == null) {
                    skipIcon = this.context.getResources().getDrawable(ResourceIds.skipIcon).mutate().getConstantState().newDrawable();
                    skipIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                holder.icon.setImageDrawable(skipIcon);
            }
            else {
                holder = editButton.obtainHolder(false);
                holder.label.setText("Edit");
                holder.icon.setImageResource(ResourceIds.editIcon);
            }

            stopButton.setEnabled(true);
            startButton.setEnabled(true);
            soundButton.setEnabled(true);
            musicButton.setEnabled(true);

            // save settings panel
            leftButton.setEnabled(true);
            leftButton.getDrawable().setAlpha(153);
            rightButton.setEnabled(true);
            rightButton.getDrawable().setAlpha(153);
        }
    }

    void setEditEnabled(final boolean isEnabled)
    {
        editButton.setEnabled(isEnabled);
    }

    /**
     * true shows 'Stop', false shows 'Resume'; each call loads a fresh icon instead of reusing the
     * previous one.
     */
    void setStopResumeLabel(final boolean stop)
    {

        BlockItemHolder holder = stopButton.obtainHolder(false);

        if (stop) {
            final Drawable stopIcon = this.context.getResources().getDrawable(ResourceIds.stopIcon).mutate().getConstantState().newDrawable();
            holder.label.setText("Stop");
            holder.icon.setImageDrawable(stopIcon);
        }
        else {
            final Drawable resumeIcon = this.context.getResources().getDrawable(ResourceIds.resumeIcon).mutate().getConstantState().newDrawable();
            holder.label.setText("Resume");
            holder.icon.setImageDrawable(resumeIcon);
        }
    }


    public synchronized View getPanel()
    {
        return panel;
    }


    public synchronized void refresh2()
    {

    }

    /**
     * Posted to editButton, so the music, label and Skip changes happen on the UI thread.
     */
    @Override
    public synchronized void onStart()
    {

        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Start event");
        editButton.post(new StartTask(this));

    }

    /**
     * Unlike onStart, this changes the buttons directly, so it relies on the manager calling it on
     * the UI thread. The stop button then reads 'Resume' and editing stays available.
     */
    @Override
    public synchronized void onStop()
    {

        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Pause event");
        setStopResumeLabel(false);
        updateButtonStates(false, false);
        setEditEnabled(true);

    }

    /**
     * Sets the running look (Stop label and Skip button) directly, without posting.
     */
    @Override
    public synchronized void onModeSelected(final TimerMode timerMode)
    {
        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Resume event");
        setStopResumeLabel(true);
        updateButtonStates(false, true);
    }

    /**
     * Shows element 0 of currentBlock as if the timer had just moved to it (no previous mode,
     * index 0). It then posts a counter refresh and a ClearDisplayTask that keeps the text, sets
     * the title to 'Total Time' and turns both backgrounds black.
     */
    @Override
    public synchronized void onReset()
    {
        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Reset event");
        onModesChangedAt(currentBlock.elementAt(0), null, 0);
        refresh();
        updateDisplayLater(false, false, false);
        editButton.setEnabled(true);

    }

    /**
     * Each call posts a ResetTask through resetDisplay.
     */
    @Override
    public synchronized void onTick()
    {
        if (debugLogging) System.out.println("aTimerCounterDisplayPanel All Done event");
        resetDisplay();

    }

    final synchronized void resetDisplay()
    {
        counterText.post(new ResetTask(this));

    }

    @Override
    public synchronized void onFinish()
    {

    }

    /**
     * Posts a LoadBlockTask to stopButton; the new block replaces currentBlock only when that task
     * runs.
     */
    @Override
    public synchronized void onLapsUpdated(final Sequence block)
    {
        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Load event");
        stopButton.post(new LoadBlockTask(this, block));

    }

    /**
     * Not synchronized, unlike the other callbacks. The posted task refreshes whatever
     * currentBlock holds at the moment it runs.
     */
    @Override
    public void onPause()
    {
        if (debugLogging) System.out.println("aTimerCounterDisplayPanel Load event");
        stopButton.post(new BlockUpdateTask(this));

    }


    /**
     * Refreshes currentBlock, then hands it to both rows, with the lower row getting true, as in
     * ResetTask.
     */
    public synchronized void reloadBlocks()
    {
        currentBlock.refresh();
        upperRow.setBlockList(currentBlock, false);
        lowerRow.setBlockList(currentBlock, true);
    }


    /**
     * The panel and its players leave the manager's listeners. resourceReleaser is never assigned
     * in this class, so clear() only runs once something else sets it.
     */
    public synchronized void releaseResources()
    {
        // Listeners are removed before the players are released, so the manager no longer holds
        // them when release runs.
        timerManager.removeEventListener(musicManager);
        timerManager.removeModeListener(musicManager);
        timerManager.removeEventListener(soundController);
        timerManager.removeEventListener(this);
        timerManager.removeModeListener(this);
        timerManager.removeModeListener(soundController);
        soundController.release();
        musicManager.releaseAll();
        progressListener.release();
        if (resourceReleaser != null) resourceReleaser.clear();
    }

    /**
     * The label, color and isStarted are read now, so the posted DisplayTextUpdater shows the
     * values from the moment of this call even if the timer moves on before it runs.
     */
    @Override
    public synchronized void onModesChangedAt(final TimerMode timerMode, final TimerMode timerMode1, final Integer integer)
    {
        final String label = formatTime(timerMode.getDisplayCount());
        final int color = timerMode.getColor();

        if (debugLogging) System.out.println("setCounterValue... value = " + label + " \t color = " + color);
        final boolean isTick = timerManager.isStarted();
        counterText.post(new DisplayTextUpdater(this, color, label, isTick, timerMode, integer));

    }

    /**
     * Posts a PresetColorUpdater to titleView carrying both modes.
     */
    @Override
    public synchronized void onModesChanged(final TimerMode timerMode, final TimerMode timerMode1)
    {
        if (debugLogging) System.out.println("NEW Block Loaded !!!! " + timerMode + " " + timerState.getBlockColor(timerMode).toString());
        titleView.post(new PresetColorUpdater(this, timerMode, timerMode1));

    }

    /**
     * Fills the 'Next:' strip. null means no following mode: the time is cleared and 'All done.'
     * shows in white. Otherwise the time is the mode's base value in the mode's color, and the
     * custom text gets a trailing space that separates it from the time.
     */
    void showBlockInfo(final TimerMode timerMode)
    {

        if (timerMode == null) {
            nextTimeText.setText("");
            nextCountText.setText("All done.");
            nextCountText.setTextColor(Color.WHITE);
            return;
        }

        String value = formatTime(timerMode.getBaseValue());

        nextTimeText.setText(value);
        nextTimeText.setTextColor(timerMode.getColor());
        nextCountText.setText(timerMode.getCustomText() + " ");

    }

    /**
     * The three TextViews sit bottom-aligned in one row, so the 16sp label lines up with the 26sp
     * values. nextCountText and nextTimeText are kept for showBlockInfo.
     */
    private LinearLayout createNextPanel()
    {
        final LinearLayout nextPanel = new LinearLayout(this.context);
        nextPanel.setOrientation(LinearLayout.HORIZONTAL);
        nextPanel.setGravity(Gravity.BOTTOM);
        nextPanel.setPadding(0, 0, 0, 0);

        TextView nextLabel = new TextView(this.context);
        nextLabel.setTextSize(16);
        nextLabel.setBackgroundResource(ResourceIds.buttonBackground);
        nextLabel.setGravity(Gravity.BOTTOM);
        nextLabel.setTypeface(null, Typeface.BOLD);
        nextLabel.setText("Next: ");


        nextCountText = new TextView(this.context);
        nextCountText.setTextSize(26);
        nextCountText.setBackgroundResource(ResourceIds.buttonBackground);
        nextCountText.setGravity(Gravity.BOTTOM);


        nextTimeText = new TextView(this.context);
        nextTimeText.setTextSize(26);
        nextTimeText.setBackgroundResource(ResourceIds.buttonBackground);
        nextTimeText.setGravity(Gravity.BOTTOM);

        nextPanel.addView(nextLabel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
        nextPanel.addView(nextCountText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
        nextPanel.addView(nextTimeText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));

        return nextPanel;
    }

    /**
     * Captures isStarted now and posts a DeferredSelectRunnable with the lap mode and index.
     */
    @Override
    public synchronized void onLapChanged(final LapsMode mode, final Integer integer)
    {
        boolean isStarted = timerManager.isStarted();
        counterText.post(new DeferredSelectRunnable(this, isStarted, mode, integer));

    }

    /**
     * Writes the mode's display text into the title, replacing 'Total Time', then updates the
     * lower row's time left.
     */
    void showBlockTitle(final TimerMode timerMode)
    {
        this.titleView.setText(timerMode.getDisplayText());
        lowerRow.updateTimeLeft();
    }


    /**
     * Splits seconds into minutes and seconds and drops precision as the minutes grow, to keep the
     * label short. 125 gives 2 min 5 s, shown as '2:05'. 6055 gives 100 min 55 s; above 99 minutes
     * only the tens of seconds show, so '100:5'. 60000 gives 1000 min, shown as minutes and a
     * colon, '1000:'. Locale.ROOT keeps the digits ASCII.
     */
    private String formatTime(final int timeSeconds)
    {
        int minutes = timeSeconds / 60;
        final int seconds = timeSeconds % 60;

        String label;
        if (minutes > 999)
            label = String.format(Locale.ROOT, "%01d:", minutes);
        else if (minutes > 99)
            label = String.format(Locale.ROOT, "%01d:%01d", minutes, seconds / 10);
        else
            label = String.format(Locale.ROOT, "%01d:%02d", minutes, seconds);

        return label;
    }


    /**
     * Portrait shows the 'Next:' strip, landscape hides it, and any other orientation leaves it as
     * it was. The title flag is then reapplied, and each control button refreshes with the stored
     * context.
     */
    public synchronized void onConfigurationChanged(final Configuration config)
    {

        if (nextPanel != null) switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                nextPanel.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                nextPanel.setVisibility(View.GONE);
                break;
            default:
        }

        refreshTitle();
        Iterator iterator = controlButtons.iterator();

        BlockItemView element;
        while (iterator.hasNext()) {
            element = (BlockItemView) iterator.next();
            element.refresh(context);

        }

    }


    /**
     * Posts a RefreshRunnable to counterText, so the counter is redrawn on the UI thread.
     */
    @Override
    public synchronized void refresh()
    {
        counterText.post(new RefreshRunnable(this));

    }

    /**
     * While the timer runs, this shows the manager's remaining time; otherwise it shows the full
     * duration of currentBlock from position 0. A negative value is shown as
     * LapsMode.infinitySymbol instead of being formatted. It touches counterText directly, so it
     * has to run on the UI thread, as it does from ResetTask.
     */
    final void refreshCounter()
    {

        int counterValue;
        if (timerManager.isStarted()) {
            counterValue = timerManager.getRemaining();
        }
        else {
            counterValue = currentBlock.totalDuration(0);
        }

        final String label = (counterValue < 0) ? LapsMode.infinitySymbol : formatTime(counterValue);

        counterText.setTextColor(Color.WHITE);
        (counterText).setTime(label, TextView.BufferType.SPANNABLE);
    }


    /**
     * Uses the context passed in, not the panel's stored one.
     */
    void showToast(final Context context, final String message, final int duration)
    {
        Toast.makeText(context, message, duration).show();
    }

}
