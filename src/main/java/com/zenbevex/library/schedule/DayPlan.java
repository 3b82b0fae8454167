/*
 * Holds a weekday and an ordered list of times stored as seconds; the part getters split one entry
 * into hours, minutes and seconds. A new plan is Monday with one entry of 28800 seconds (8:00:00),
 * while reset() sets Monday and empties the list.
 */
package com.zenbevex.library.schedule;

import java.util.Vector;

public class DayPlan
{
  public static Weekday defaultDay = Weekday.MONDAY;

  public static int defaultSeconds = 8 * 3600;

  public final synchronized Weekday getDay()
  {
    return day;
  }

  public final synchronized void setDay(Weekday value)
  {
    day = value;
  }

  // store in seconds
  private Vector hours = new Vector();

  private Weekday day;

  public DayPlan()
  {
    this.reset();
    // Added after reset(), so a new plan has one entry. DayPlanXml.loadDay() resets the plan
    // again, which drops this entry when a day is read from XML.
    hours.add(defaultSeconds);
  }

  public DayPlan(DayPlan source) // copy constructor
  {
    this.day = source.getDay();
    hours.removeAllElements();
    int vs = source.getHourCount();
    for (int i = 0; i < vs; i++)
    {
      // Copies the int values into this plan's own Vector, so adding or removing hours in one plan
      // does not change the other.
      hours.add(source.getHourSeconds(i).intValue());
    }
  }

  public void setHourAt(int index, int value)
  {
    hours.set(index, value);
  }

  public void addHour(int value)
  {
    hours.add(value);
  }

  public void removeHour(int index)
  {
    hours.remove(index);
  }

  public int getHourCount()
  {
    return hours.size();
  }

  public Integer getHourSeconds(int index)
  {
    return (Integer) hours.get(index);
  }

  /**
   * Example: 30600 seconds gives 30600 / 3600 = 8 hours, (30600 % 3600) / 60 = 30 minutes and
   * 30600 % 60 = 0 seconds.
   */
  public Integer getHoursPart(int index)
  {
    return ((Integer) hours.get(index)).intValue() / 3600;
  }

  public Integer getMinutesPart(int index)
  {
    return (((Integer) hours.get(index)).intValue() % 3600) / 60;
  }

  public Integer getSecondsPart(int index)
  {
    return ((Integer) hours.get(index)).intValue() % 60;
  }

  public static String[] getDayNames()
  {
    return new String[] { "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };
  }

  public void reset()
  {
    this.day = DayPlan.defaultDay;
    hours.removeAllElements();
  }
}
