/*
 * Shows a dialog listing the upcoming scheduled starts held in a ScheduleManager's thread, one row
 * per entry with its time. When nothing is scheduled or no thread exists, it shows a single
 * message row instead. The constructor stores the title and manager, then builds the rows into the
 * inherited contentView, and show opens the dialog under the stored title.
 */
package com.zenbevex.library.android.scheduledStart;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.DialogCallback;
import com.zenbevex.library.android.util.ScrollDialog;
import com.zenbevex.library.android.view.SettingViewFactory;
import com.zenbevex.library.schedule.ScheduleManager;
import com.zenbevex.library.schedule.ScheduleThread;

import java.util.Calendar;
import java.util.Date;

public class ScheduleDialog extends ScrollDialog
{
    private final String title;
    
    private ScheduleManager schedule;

	/**
	 * The title and manager fields must be set before buildContent runs, since it reads schedule.
	 */
	public ScheduleDialog(Context context, String title, String text, ScheduleManager schedule, DialogCallback cb) 
	{
		super(context, cb, true, false, false, "Ok", null, null);

		this.title = title;
		this.schedule = schedule;

		buildContent(text);
	}

    protected void buildContent(final String text)
    {
            // The container has id 66 and weight 65, and rows are numbered from 67. In each call
            // nextId++ yields the row id, and nextId-2 then evaluates to that id minus one.
            RelativeLayout lin = SettingViewFactory.createRelativeRow(	context, 66, 65, true, true);
            
            int nextId = 67;
        // A null thread means scheduled start is not running, and that case gets its own message
        // row.
        ScheduleThread thread = schedule.getThread();
        if(thread!=null)
        {
            int n = thread.size();
            for(int i = 0; i < n; i++)
            {
                // getTimeAt gives epoch milliseconds; they pass through a Date into the Calendar,
                // and c.getTime() prints as that Date's default string.
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(thread.getTimeAt(i)));
                lin.addView(SettingViewFactory.createTextRow(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                thread.getItem(i).toString(), 
                                                                "Time: "+c.getTime(),
                                                                null,
                                                                ResourceIds.ICON_CALENDAR,
                                                                true,
                                                                false));
            }
            // An existing but empty thread gets one placeholder row, so the list is never blank.
            if(n==0)
            {
                lin.addView(SettingViewFactory.createTextRow(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                "Notting Scheduled", 
                                                                "Change the schedule in the settings",
                                                                null,
                                                                ResourceIds.ICON_EMPTY,
                                                                true,
                                                                false));
            }
        }
        else
        {
            lin.addView(SettingViewFactory.createTextRow(	context, 
                                                                nextId++,
                                                                nextId-2,
                                                                "Scheduled Start is not activated", 
                                                                "Enable it first to view the schedule",
                                                                null,
                                                                ResourceIds.ICON_EMPTY,
                                                                true,
                                                                false));
        }
        contentView = lin;
    }

	/**
	 * Left empty; the content comes only from the String overload that the constructor calls.
	 */
	@Override
	protected void buildContent() {}	
	
	public void show()
	{
		showDialog(title);
	}

	/**
	 * The positive button gets a DialogDismissListener, whose onClick does nothing.
	 */
	@Override
	protected DialogInterface.OnClickListener createPositiveListener()
	{
		return new DialogDismissListener(this);
	}
}
