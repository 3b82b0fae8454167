/*
 * Builds and refreshes the scheduled-start settings views from a ScheduleManager: an options
 * group, a list of schedules and a detail editor for one schedule. It hands out small listener
 * objects that edit the manager's runs and then call back into the populate methods. Each populate
 * method clears its container and rebuilds every child row from the current model, so listeners
 * bound to indices or day positions are recreated on each rebuild. The build methods must run
 * before their populate methods, since they create the containers those methods fill. The schedule
 * list's id numbering is decoded again by RemoveScheduleListener.
 */
package com.zenbevex.library.android.scheduledStart;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zenbevex.library.ColorResourceIds;
import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.countdown.FileBrowserPanel;
import com.zenbevex.library.android.countdown.StringCallback;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.android.view.ViewFactory;
import com.zenbevex.library.manager.TextCallback;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.schedule.DayPlan;
import com.zenbevex.library.schedule.Repeat;
import com.zenbevex.library.schedule.Schedule;
import com.zenbevex.library.schedule.ScheduleManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;

public class ScheduledStartPanel 
{	
    /**
     * Container and row click listener for the options group; buildOptionsView sets them and
     * populateOptions reuses them.
     */
    private RelativeLayout 	optionsLayout	= null;
    private OnClickListener optionsClickListener  = null;
    /**
     * List container, plus the click listener given to every schedule row. Both stay null until
     * buildSchedulesView runs, and until then populateSchedules does nothing.
     */
    private RelativeLayout 	scheduleLayout	= null;
    private OnClickListener scheduleClickListener  = null;
    /**
     * Index of the highlighted schedule row, reapplied after each rebuild of the list.
     */
    private int selectedIndex = 0;

    /**
     * Model read and edited directly by the listener classes in this package.
     */
    ScheduleManager scheduleManager;
    /**
     * Context for the options and list rows; ViewEventsListener also reads it to open the events
     * dialog.
     */
    final Context context;
	public ScheduledStartPanel(Context context, ScheduleManager scheduleManager)
	{
		this.scheduleManager = scheduleManager;
		this.context = context;
	}
	
	
	/**
	 * Creates the options container with the given id and weight and fills it; cl becomes the
	 * click listener of the Schedule row.
	 */
	public View buildOptionsView(final int id, final int weight, final boolean borderL, final boolean borderR, final OnClickListener cl)
	{
		optionsLayout = SettingViewFactory.createRelativeRow(context, id, weight, true, false);
		optionsClickListener = cl;
		populateOptions();
		return optionsLayout;
	}	
	private void populateOptions()
	{
		optionsLayout.removeAllViews();

		// Child ids start at the container id times 255, so a container id of 3 gives rows 765,
		// 766 and 767. In each call, nextId++ yields the row's id and nextId-2 then evaluates to
		// the preceding row's id.
		int nextId = optionsLayout.getId()*255;
		// The Activate toggle shows the manager's running state and changes it through
		// EnableCheckedListener.
		optionsLayout.addView(SettingViewFactory.createCheckableRowWithButton(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                "Activate", 
                                                                "Enable the scheduled start feature",
                                                                createActivateToggleListener(), 
                                                                null/*button listener*/, 
                                                                ResourceIds.ICON_POWER, 
                                                                createHelpClickListener(),
															true, scheduleManager.isRunning(), true));

		optionsLayout.addView(SettingViewFactory.createTextRow(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                "Schedule", 
                                                                "Modify the schedule here...", 
                                                                optionsClickListener,
                                                                ResourceIds.ICON_SCHEDULE,
                                                                true,
                                                                false));
        
		optionsLayout.addView(SettingViewFactory.createTextRow(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                "View next events", 
                                                                "Get an overview off all events", 
                                                                createViewEventsListener(),
                                                                ResourceIds.ICON_CALENDAR,
                                                                true,
                                                                false));
	}
	private OnClickListener createViewEventsListener()
	{
		return new ViewEventsListener(this);
	}
	
    /**
     * Base id for the schedule list. RemoveScheduleListener reads the same field to decode a row
     * index from a button id, so both sides must see the same value.
     */
    public static int listIdBase = 200; 
    public View buildSchedulesView(final OnClickListener cl)
	{
		// The container gets id listIdBase and weight listIdBase minus one, which is 200 and 199
		// by default.
		scheduleLayout = SettingViewFactory.createRelativeRow(context, listIdBase, listIdBase-1, true, true);
		scheduleClickListener = cl;
		populateSchedules();
		return scheduleLayout;	
	}	
    
    final void populateSchedules()
    {
        // Listeners such as AddScheduleListener call this without checking, so it does nothing
        // until buildSchedulesView has created the container.
        if(scheduleLayout!=null)
        {
            scheduleLayout.removeAllViews();

            // Row i gets id listIdBase*255 + i, which is 51000 + i by default.
            // RemoveScheduleListener subtracts listIdBase*255*255, 13005000, from a button id and
            // divides by 255. For row 2, a button id of 51002*255 plus an offset under 255 decodes
            // back to 2, so this numbering and that decoding must change together.
            int nextId = listIdBase*255;
            int runCount = scheduleManager.runCount();
            // Each row's toggle listener is bound to its index i, while the row click listener is
            // the shared scheduleClickListener; the final flag is true only for the first row.
            for(int i = 0; i < runCount; i++)
            {
                Schedule schedule = scheduleManager.getRun(i);
                scheduleLayout.addView(SettingViewFactory.createCheckableRowWithButton(	context,
                                                                                            nextId++,
                                                                                            nextId-2,
                                                                                            schedule.getName(),
                                                                                            schedule.getWeeks()+" Weeks",
                                                                                            createScheduleToggleListener(i), 
                                                                                            scheduleClickListener, 
                                                                                            ResourceIds.ICON_REMOVE, 
                                                                                            createRemoveScheduleListener(), //<- provide a remove listener for the X button
                                                                                            true, 
                                                                                            schedule.isEnabled(),
                                                                                            i==0));
            }

            // The Add row is always added last, and selectIndex relies on that when it leaves out
            // the last child.
            scheduleLayout.addView(SettingViewFactory.createTextRow(	context,
                                                                        nextId++,
                                                                        nextId-2,
                                                                        "Add more...",
                                                                        "Create a new schedule",
                                                                        createAddScheduleListener(),
                                                                        ResourceIds.ICON_ADD,
                                                                        true, false));
            // Rebuilding resets the backgrounds, so the stored selection is applied again. After a
            // removal the old index may point past the remaining runs, and then no row is
            // highlighted.
            selectIndex(selectedIndex);
        }
    }
    
    /**
     * Call only after buildSchedulesView, since scheduleLayout is used here without a null check.
     */
    public void selectIndex(int index)
    {
            selectedIndex = index;
            // mx leaves out the trailing Add row. With three schedules there are four children and
            // mx is 3: rows 0 to 2 are reset to the check colour, and only an index from 0 to 2
            // gets the border colour.
            int mx = scheduleLayout.getChildCount()-1;
            for(int i = 0; i < mx; i++)
                    scheduleLayout.getChildAt(i).setBackgroundResource(ColorResourceIds.swatchCheckColor);

            if(index<mx && index > -1)
                    scheduleLayout.getChildAt(index).setBackgroundResource(ColorResourceIds.swatchBorderColor);
    }

	private OnCheckedChangeListener createScheduleToggleListener(int index)
	{
		return new IndexedCheckedListener(this, index);
	}
	private OnClickListener createAddScheduleListener()
	{
		return new AddScheduleListener(this);
	}
	/**
	 * SettingValueListener receives the run index for the repeat-mode choice row.
	 */
	private TextCallback createIncrementListener(int index)
	{
		return new SettingValueListener(this, index);
	}
	
	private OnClickListener createRemoveScheduleListener()
	{
		return new RemoveScheduleListener(this);
	}
	private TextCallback createWorkoutWeeksListener(int index)
	{
		return new IndexedIntListener(this, index);
	}
	private DatePickerDialog.OnDateSetListener createStartDateListener(int index)
	{
		return new DateSetListener(this, index);
	}
	private DialogCallback createNameListener(int index)
	{
		return new StringSettingListener(this, index);
	}
	
	private OnCheckedChangeListener createActivateToggleListener()
	{
		return new EnableCheckedListener(this);
	}
	
	private OnClickListener createHelpClickListener()
	{
		return new HelpClickListener(this);
	}
	
	
    public static int detailIdBase = 80; 
    /**
     * Sets which run the detail view edits, then builds a detail container with id detailIdBase.
     * The container is wrapped in a ScrollView that fills its parent, so long day lists can
     * scroll.
     */
    public View buildDetailView(final Context context, final int scheduleIndex) throws FileNotFoundException
    {
            selectedSchedule = scheduleIndex;
            detailLayout = SettingViewFactory.createRelativeRow(context, detailIdBase, 0, true, true);
            // Clearing daysLayout makes buildExecutionDaysView create a new days container for
            // this new detail layout, rather than reuse one from an earlier call.
            daysLayout = null;
            populateDetail();

            ScrollView detailScroll = new ScrollView(context);
            detailScroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            detailScroll.addView(detailLayout);
            return detailScroll;
    }
    
    RelativeLayout detailLayout = null;
    /**
     * Index of the run shown in the detail view; RemoveExecutionDayListener reads it at click time
     * to find the run to edit.
     */
    int selectedSchedule = 0;
    
    /**
     * Requires the detailLayout created by buildDetailView. With the default base, rows get ids 81
     * for the name, 82 start date, 83 weeks, 84 presets file, 85 preset start id, 86 repeat mode,
     * and 87 for the execution days container.
     */
    final void populateDetail() throws FileNotFoundException
    {
        TimerManager manager = TimerManager.getInstance();
        int nextId = detailIdBase+1;
        
        Context context = detailLayout.getContext();
        
        // The choice index equals the week count. Entry 0 is Disabled, entry 1 is 1 Week, and
        // entries 2 to 52 read n Weeks; getWeeks picks the shown entry and IndexedIntListener
        // stores the chosen index.
        String[]weekOptions = new String[53];
        for(int i = 0; i < 53; i++)
        {
            if(i==0)
                weekOptions[i] = "Disabled";
            else if(i==1)
                weekOptions[i] = "1 Week";
            else
                weekOptions[i] = i + " Weeks";
        }
        
        File homeDir = manager.getSettings().getFilesDir();
        File presetsFile = manager.getSettings().getDefaultPresetsFile();
        FilenameFilter tmrFilter = FileBrowserPanel.createTimerFileFilter();
        
        Schedule selected = this.scheduleManager.getRun(selectedSchedule);
        // This first load only tests whether the presets file can be read. When it cannot, being
        // missing or of a wrong format, the schedule switches to the default presets file.
        try
        {
            selected.loadPresetNames();
        }
        catch(FileNotFoundException e)
        {
            selected.setPresetsFile(manager.getSettings().getDefaultPresetsFile());
        }
        
        detailLayout.removeAllViews();
        detailLayout.addView(SettingViewFactory.createTextActionRow(	context,
                                                                        nextId++,
                                                                        nextId-2,
                                                                        "Schedule Name ",
                                                                        selected.getName(),
                                                                        createNameListener(selectedSchedule),
                                                                        null,
                                                                        true, true));

        detailLayout.addView(SettingViewFactory.createDateRow(	context,
                                                                    nextId++,
                                                                    nextId-2,
																"Start Date",
																selected.getDate(), 
																createStartDateListener(selectedSchedule),
                                                                ResourceIds.ICON_CALENDAR,
																true, false));

        detailLayout.addView(SettingViewFactory.createChoiceItem(	context,
                                                                    nextId++,
                                                                    nextId-2,
																"Workout Weeks:",
																weekOptions,
																selected.getWeeks(),
																createWorkoutWeeksListener(selectedSchedule),
																null,
																true, true, false));
        
		// The row shows the schedule's own presets file. The settings' default presets file, the
		// app files directory and the .tmr filter go in as the later arguments.
		detailLayout.addView(SettingViewFactory.createFileEntryRow(	context, 
                                                                    nextId++,
                                                                    nextId-2,
                                                                    "Presets File (*.tmr)", 
                                                                    selected.getPresetsFile(),
                                                                    createPresetFileListener(selectedSchedule), 
                                                                    true,
                                                                    false,
                                                                    true,
                                                                    false,
                                                                    tmrFilter,
                                                                    presetsFile,// -> This is currently selected
                                                                    homeDir,// -> This is the restrained area
                                                                    false));
        
        
        // Reads the preset names a second time, now from the file that may have just been
        // replaced. If that file cannot be found either, the FileNotFoundException leaves
        // populateDetail, which declares it, and the rows added so far stay in the layout.
        detailLayout.addView(SettingViewFactory.createChoiceItem(	context,
                                                                    nextId++,
                                                                    nextId-2,
                                                                    "Preset Start ID",
                                                                    selected.loadPresetNames(), 
                                                                    selected.getPresetStartId(), 
                                                                    createPresetIdListener(selectedSchedule), 
                                                                    null, true, true, false));
        

        // The repeat mode's code is used as the index into Repeat.getNames() to pick the shown
        // entry.
        detailLayout.addView(SettingViewFactory.createChoiceItem(	context, 
                                                                    nextId++,
                                                                    nextId-2,
                                                                     "Increment preset id", 
                                                                     Repeat.getNames(), 
                                                                     scheduleManager.getRun(selectedSchedule).getRepeatMode().getCode(),
                                                                     createIncrementListener(selectedSchedule), null,
                                                                     true, true, false));
        

        // The days container takes the next id, 87 by default, with weight 86, and its day rows
        // start one id higher.
        detailLayout.addView(buildExecutionDaysView(context, nextId++, nextId-2, selected, true, false));
        
    }
    private StringCallback createPresetFileListener(final int index)
    {
            return new FileSelectionCallback(this, index);
    }
    private TextCallback createPresetIdListener(final int index)
    {
            return new PresetStartIdListener(this, index);
    }
    private OnClickListener createAddDayListener(final Schedule schedule)
    {
            return new AddExecutionDayListener(this, schedule);
    }
    
	/**
	 * Container for the selected run's execution day rows. It is created anew for each detail view
	 * and refilled by populateExecutionDays.
	 */
	RelativeLayout daysLayout = null;
    /**
     * First id for the day rows, one above the days container's id.
     */
    int dayIdBase = 0;
    /**
     * Context kept for populateExecutionDays, which listeners call without passing a context.
     */
    Context cachedContext = null;
    
    private RelativeLayout buildExecutionDaysView(final Context context, final int id, final int weight, final Schedule schedule, final boolean BorderL, final boolean BorderR)
    {
            cachedContext = context;
            // Created once per detail layout; later calls for it reuse the container and only
            // refill it.
            if(daysLayout==null)
            {
                daysLayout = SettingViewFactory.createRelativeRow(context, id, weight, BorderL, BorderR);
            }
            // With the default ids, id is 87, so day rows start at 88.
            dayIdBase = id+1;
            populateExecutionDays();
            return daysLayout;
    }

    /**
     * Must follow buildExecutionDaysView, which sets daysLayout, dayIdBase and cachedContext. The
     * run is looked up again from selectedSchedule on each call, so days added or removed by the
     * listeners show up.
     */
    protected void populateExecutionDays()
    {
            daysLayout.removeAllViews();
            // Day i gets id dayIdBase + i, so 88 + i by default; populateExecutionDay then numbers
            // that row's own children from its id times 255.
            int nextId = dayIdBase;
            Schedule schedule = scheduleManager.getRun(selectedSchedule);
            for(int i = 0,n=schedule.getDayCount(); i < n; i++)
            {
                    DayPlan day = schedule.getDayPlan(i);
                            // Only the first day row gets the right-border flag, passed as i==0.
                            daysLayout.addView(buildExecutionDayView(cachedContext, nextId++, nextId-2, day, true, i==0));
            }
            // The Add execution day row always ends the list and is bound to the run read above.
            daysLayout.addView(SettingViewFactory.createTextRow(	cachedContext, nextId++, nextId-2, 
                                                                                                "Add execution day...", 
                                                                                                "Create a new day", 
                                                                                                createAddDayListener(schedule), 
                                                                                                ResourceIds.ICON_ADD,
                                                                                                true, false));
    }

    /**
     * Builds one day row, fills it through populateExecutionDay, and gives it an outline drawn
     * with Paint.Style.STROKE.
     */
    private RelativeLayout buildExecutionDayView(final Context context, final int id, final int weight, final DayPlan day, final boolean BorderL, final boolean BorderR)
    {
            RelativeLayout lin = SettingViewFactory.createRelativeRow(	context, id, weight, BorderL, BorderR);
            populateExecutionDay(lin, day);
            
            ViewFactory.setShapeBackground(lin, 0x60FFFFFF,  Paint.Style.STROKE, 2);
            return lin;
    }
    
    private OnClickListener createDayClickListener(final RelativeLayout lin, DayPlan day)
    {
            return new ExecutionDayClickListener(this, day, lin);
    }
    private OnClickListener createHourClickListener(final RelativeLayout lin, DayPlan day, int hour)
    {
            return new HourClickListener(this, day, hour, lin);
    }
    private OnTimeSetListener createHourSetListener(DayPlan day, int hour)
    {
            return new TimeSetListener(this, day, hour);
    }
    private TextCallback createDayTypeListener(final DayPlan day, final int index)
    {
            return new ExecutionDayTypeListener(this, day);
    }
    private OnClickListener createRemoveDayListener(RelativeLayout lin, DayPlan day)
    {
            return new RemoveExecutionDayListener(this, day);
    }

    /**
     * ExecutionDayClickListener and HourClickListener also call this on the same row after they
     * change the day. Every child is rebuilt, including each hour's listeners, so after hour 1 of
     * three is removed, the former hour 2 becomes position 1 and its new listeners use that
     * position.
     */
    void populateExecutionDay(RelativeLayout lin, DayPlan day)
    {
            lin.removeAllViews();
            // For a day row with id 88, the children get ids 22440, 22441 and so on.
            int nextId = lin.getId()*255;
            Context context = lin.getContext();
            
            // The selection is the weekday's index, the same scheme ExecutionDayTypeListener
            // passes to Weekday.fromIndex; this row's remove button deletes the whole day.
            lin.addView(SettingViewFactory.createChoiceRow(		context,
                                                                    nextId++,
                                                                    nextId-2,
                                                            "Execution day", 
                                                            DayPlan.getDayNames(), 
                                                            day.getDay().getIndex(), //get index
                                                            createDayTypeListener(day, selectedSchedule),
                                                            null,
                                                            ResourceIds.ICON_REMOVE, 
                                                            createRemoveDayListener(lin, day), 
                                                            true, false));//border left, border right(last)
            
            int hours = day.getHourCount();
            for(int h = 0; h < hours; h++)
            {
                    context = lin.getContext();
                    // Each hour row shows the stored seconds since midnight, as TimeSetListener
                    // writes them, and binds both its time listener and its remove listener to
                    // position h.
                    lin.addView(SettingViewFactory.createTimeRow(		context, 
                                                                        nextId++,
                                                                        nextId-2,
                                                                "Hour: ", 
                                                                day.getHourSeconds(h).intValue(), 
                                                                createHourSetListener(day, h), 
                                                                ResourceIds.ICON_CALENDAR,
                                                                ResourceIds.ICON_REMOVE, 
                                                                createHourClickListener(lin, day, h), 
                                                                true, false));//border left, border right(last)
            }
            context = lin.getContext();
            // The Add hour row is always last and adds DayPlan.defaultSeconds through
            // ExecutionDayClickListener.
            lin.addView(SettingViewFactory.createTextRow(		context, 
                                                                nextId++,
                                                                nextId-2,
                                                            "Add hour...", 
                                                            "Add hour...", 
                                                            createDayClickListener(lin, day), 
                                                            ResourceIds.ICON_ADD,
                                                            true, false));//border left, border right(last)
    }
}
