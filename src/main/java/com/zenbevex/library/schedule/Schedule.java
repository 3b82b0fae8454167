/*
 * Holds one schedule: name, start date in milliseconds, week count, presets file, start preset ID,
 * repeat mode, enabled flag and a list of DayPlans. Each scalar setter stores its value and then
 * calls every registered ItemCallback with onItem(this, 0) while holding this object's lock;
 * adding or removing day plans notifies no one. loadPresetNames() reads the presets file through
 * TimerXmlStore to list the names of its Sequence entries. ScheduleXml fills these fields from XML
 * and writes them back.
 */
package com.zenbevex.library.schedule;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.manager.ItemCallback;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerXmlStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class Schedule
{
  private SettingsBase context = null;

  private AppInfo catalog = null;

  private String name;

  private long date;

  private int weeks;

  private File presetsFile;

  private int presetStartId;

  private Repeat repeatMode;

  private boolean enabled;

  private Vector presetNames = new Vector();

  private Vector dayPlans = new Vector();

  Vector listeners = new Vector();

  public Schedule(Schedule source, ItemCallback onChange) // copy constructor
  {
    // source data
    this.context = source.getContext();
    this.name = source.getName();
    this.date = source.date;
    this.weeks = source.getWeeks();
    // A new File built from the same absolute path. The day plans below are copied through
    // DayPlan's copy constructor, so changing the copy's hours leaves the source's days unchanged.
    this.presetsFile = new File(source.getPresetsFile().getAbsolutePath());
    this.presetStartId = source.getPresetStartId();
    this.repeatMode = source.getRepeatMode();
    this.enabled = source.isEnabled();
    dayPlans.removeAllElements();
    int vs = source.getDayCount();
    for (int i = 0; i < vs; i++)
    {
      dayPlans.add(new DayPlan(source.getDayPlan(i)));
    }
    // listeners
    this.addListener(onChange);
  }

  public Schedule(File presetsFile, ItemCallback onChange, AppInfo catalog, SettingsBase context)
  {
    this.context = context;
    this.catalog = catalog;
    this.presetsFile = presetsFile;
    // reset() empties the day list, so the plan added next gives a new schedule one Monday day at
    // 8:00.
    reset();
    dayPlans.add(new DayPlan());
    if (onChange != null)
    {
      addListener(onChange);
    }
  }

  public final synchronized SettingsBase getContext()
  {
    return this.context;
  }

  public void addListener(ItemCallback onChange)
  {
    listeners.add(onChange);
  }

  public void reset()
  {
    // Defaults: name Fall, the current time as date, 16 weeks, preset ID 0, WEEKLY and enabled,
    // with no day plans. The fields are assigned directly, so listeners are not notified.
    this.name = "Fall";
    this.date = new Date().getTime();
    this.weeks = 16;
    presetStartId = 0;
    repeatMode = Repeat.WEEKLY;
    enabled = true;
    dayPlans.removeAllElements();
  }

  private void notifyListeners()
  {
    ItemCallback ih;

    for (Iterator iter = listeners.iterator(); iter.hasNext();)
    {
      ih = (ItemCallback) iter.next();
      // Every listener gets the same arguments, this schedule and 0, and runs inside the
      // synchronized setter that triggered it.
      ih.onItem(this, 0);
    }
  }

  // getters
  public final synchronized String getName()
  {
    return name;
  }

  public final synchronized long getDate()
  {
    return date;
  }

  public final synchronized int getWeeks()
  {
    return weeks;
  }

  public final synchronized File getPresetsFile()
  {
    return presetsFile;
  }

  public final synchronized int getPresetStartId()
  {
    return presetStartId;
  }

  public final synchronized Repeat getRepeatMode()
  {
    return repeatMode;
  }

  public final synchronized boolean isEnabled()
  {
    return enabled;
  }

  // setters
  public final synchronized void setName(String value)
  {
    this.name = value;
    notifyListeners();
  }

  public final synchronized void setDate(long value)
  {
    this.date = value;
    notifyListeners();
  }

  public final synchronized void setWeeks(int value)
  {
    this.weeks = value;
    notifyListeners();
  }

  public final synchronized void setPresetsFile(File value)
  {
    this.presetsFile = value;
    notifyListeners();
  }

  public final synchronized void setPresetStartId(int value)
  {
    this.presetStartId = value;
    notifyListeners();
  }

  public final synchronized void setRepeatMode(Repeat value)
  {
    this.repeatMode = value;
    notifyListeners();
  }

  public final synchronized void setEnabled(boolean value)
  {
    this.enabled = value;
    notifyListeners();
  }

  public int getDayCount()
  {
    return dayPlans.size();
  }

  public DayPlan getDayPlan(int idx)
  {
    return (DayPlan) dayPlans.get(idx);
  }

  public void addDayPlan(DayPlan value)
  {
    dayPlans.add(value);
  }

  /**
   * DayPlan does not override equals, so only that same object is removed; passing a copy removes
   * nothing.
   */
  public void removeDayPlan(DayPlan value)
  {
    dayPlans.remove(value);
  }

  public String[] loadPresetNames() throws FileNotFoundException
  {
    // With no regular file, presetNames is cut down to the placeholder text before the exception.
    // A file that fails to load throws without changing the list.
    if (!presetsFile.isFile())
    {
      presetNames.clear();
      presetNames.add("Select first a valid Presets file (*.tmr)");
      throw (new FileNotFoundException("Not a valid file! " + presetsFile));
    }
    TimerXmlStore timerStore = new TimerXmlStore(catalog,context);
    if (!(timerStore.unpackAndLoad(presetsFile)))
      throw (new FileNotFoundException("Wrong file format! " + presetsFile));

    presetNames.clear();
    for (int i = 0, imax = timerStore.getEntries().size(); i < imax; i++)
    {
      presetNames.add(((Sequence) timerStore.getEntries().get(i)).getName());
    }
    // A file without entries yields the placeholder, so every array this method returns has at
    // least one element.
    if (presetNames.size() == 0)
      presetNames.add("Select first a valid Presets file (*.tmr)");
    // Returns a new array each time; later calls refill presetNames but do not change arrays
    // already returned.
    return (String[]) presetNames.toArray(new String[presetNames.size()]);
  }
}
