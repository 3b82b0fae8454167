/*
 * Keeps the list of Schedule run configurations and relays item callbacks to registered listeners.
 * schedule() stops any previous ScheduleThread, then, only if setRunning(true) was called, expands
 * each enabled Schedule week by week and day by day into timed OneSchedule jobs in a RunQueue and
 * starts a new ScheduleThread on it. The constructor leaves one fresh run and running false.
 */
package com.zenbevex.library.schedule;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.manager.ItemCallback;
import com.zenbevex.library.manager.SettingsBase;

public class ScheduleManager implements ItemCallback {
	private Vector runs=new Vector();
	private boolean running;
	private ScheduleThread thread;
	private AppInfo appInfo=null;
	private File directory;
	private SettingsBase application;
	
	Vector listeners=new Vector(); // list of item listeners

	@Override
	public void onItem(Object item, int index) {
		  // The cast requires a Schedule; the passed index is ignored because notifyListeners
		  // recomputes it.
		  this.notifyListeners((Schedule)item, index);
	}
	
	public ScheduleManager( AppInfo appInfo,SettingsBase gui )
	{
		this.appInfo=appInfo;
		this.application=gui;
		this.directory=application.getDefaultPresetsFile();
		// reset first, then newRun, so a new manager holds exactly one run.
		reset();
		newRun();
	}
	
	
	/** Adds a listener that is notified about schedule items
	 * 
	 * @param listener
	 */
	public void addListener(ItemCallback listener)
	{
		listeners.add(listener);
	}

	/** Removes a listener added with addListener
	 * 
	 * @param listener
	 */
	public void removeListener(ItemCallback listener)
	{
		listeners.remove(listener);
	}
	
	// notify the listeners
	public void notifyListeners(Schedule schedule, int index)
	{
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			ItemCallback listener = (ItemCallback) i.next();
			
			// Listeners get the schedule's current index in runs, -1 if it is not there.
			listener.onItem(schedule, runs.indexOf(schedule));
		}
	}	
	
	/** Clear all data in the runner queue
	 * 
	 */
	public void reset()
	{
	  // Clearing running means a later schedule() call returns early until setRunning(true).
	  this.running=false;
	  this.runs.removeAllElements();	
	}

	// create a new run configuration and add it to the list
	public Schedule newRun(  )
	{
		Schedule run=new Schedule(directory,this,appInfo,application);
		runs.add(run);		
		return run;
	}	

	public Schedule cloneRun( Schedule runToClone)
	{
		Schedule run=new Schedule(runToClone,this);  // clone the run..
		runs.add(run);		
		return run;
	}	

	// how many run configuration have we got
	public int runCount()
	{
		return runs.size();
	}
	
	// Get the run configuration with the specified index
	public Schedule getRun( int index )
	{
	  return (Schedule)runs.get(index);
	}
	
	// remove a single run configuration
	public void removeRun( int index )
	{
		runs.remove(index);
	}

	public final synchronized File getDirectory() {
		return directory;
	}

	public final synchronized SettingsBase getApplication() {
		return application;
	}

	public final synchronized AppInfo getAppInfo() {
		return appInfo;
	}


	public final synchronized boolean isRunning() {
		return running;
	}


	public final synchronized void setRunning(boolean running) {
		this.running = running;
	}


	public synchronized ScheduleThread getThread() {
		return thread;
	}

	/** Scheduler for jobs
	 * 
	 * @param runHardCodedTest
	 * @param scheduleListener
	 */
	public void schedule(boolean runHardCodedTest, ScheduleListener scheduleListener) {
		// The old thread is stopped and dropped even when not running, so getThread returns null
		// after an early return.
		stop();
		thread = null;
		if (!this.isRunning())
		{
			return;
		}


		RunQueue runQueue = new RunQueue();

		for (Iterator it = runs.iterator(); it.hasNext();) {
			Schedule schedule = (Schedule) it.next();

			try {

				if (schedule.isEnabled())
				{

					int searchSize = schedule.loadPresetNames().length;
					String fileName = schedule.getName();
					int initFileIndex = schedule.getPresetStartId();
					Repeat repeat = schedule.getRepeatMode();

					// start from the current date
					Calendar weekStart = Calendar.getInstance();

					int weeks = schedule.getWeeks();

					for (int idxWeek = 0; idxWeek < weeks; idxWeek++) {
						DayPlan dayPlan;

						int dayCount = schedule.getDayCount();

						for (int idxDay = 0; idxDay < dayCount; idxDay++) {
							dayPlan = schedule.getDayPlan(idxDay);

							// Cloned so weekStart stays at the week's base; indexFor gives the day
							// offset added to reach this plan's weekday.
							Calendar curDay = (Calendar) weekStart.clone();
							int weekDayStart = dayPlan.getDay().indexFor(curDay);
							curDay.add(Calendar.DAY_OF_MONTH, weekDayStart);

							int hourCount = dayPlan.getHourCount();

							for (int idxSched = 0; idxSched < hourCount; idxSched++) {

								curDay.set(Calendar.HOUR_OF_DAY, dayPlan.getHoursPart(idxSched));
								curDay.set(Calendar.MINUTE, dayPlan.getMinutesPart(idxSched));
								curDay.set(Calendar.SECOND, dayPlan.getSecondsPart(idxSched));
								// Runs fall on whole seconds; RunQueue drops times already past,
								// so elapsed slots are skipped, and equal times are shifted by one
								// millisecond.
								curDay.set(Calendar.MILLISECOND, 0);

								File initFileName = schedule.getPresetsFile();

								OneSchedule run = null;

								run = new OneSchedule(appInfo,application,initFileName , initFileIndex,fileName);

								runQueue.enqueue(curDay.getTime(), run);

								// EVERY_RUN steps the preset after each slot, DAILY after each day
								// plan, WEEKLY after each week; with searchSize 3 and start 1,
								// EVERY_RUN gives 1, 2, 0, 1 on successive slots.
								if (repeat.equals(Repeat.EVERY_RUN))
									initFileIndex = nextIndex(initFileIndex, searchSize);
							}

							if (repeat.equals(Repeat.DAILY))
								initFileIndex = nextIndex(initFileIndex, searchSize);
						}

						weekStart.add(Calendar.WEEK_OF_YEAR, 1);
						if (repeat.equals(Repeat.WEEKLY))
							initFileIndex = nextIndex(initFileIndex, searchSize);
					}

				}

			} catch (FileNotFoundException e) {
				// A FileNotFoundException skips the rest of this schedule; slots already enqueued
				// stay, and the loop goes on with the next schedule.
				e.printStackTrace();
			}
		}


		// The queue is set before start, since run() works through it until it is empty.
		thread = new ScheduleThread();
		thread.setQueue(runQueue);
		thread.addListener(scheduleListener);
		thread.start();
	}

	/**
	 * Wraps to 0: with size 3, index 2 steps to 0; size 0 always yields 0.
	 */
	private int nextIndex(int index, int size) {
		index++;

		if (index >= size)
			index = 0;

		return index;
	}


	/** Stop the queue thread
	 * 
	 */
	public void stop()
	{
	  if (thread!=null)
	  {
		// Interrupts the thread and polls up to ten times at 100 ms; the returned flag is ignored.
		thread.stopAndWait();  // cancels the jobs
	  }
	}
		
}
