/*
 * Lists the days of the week with indexes 0 (Monday) to 6 (Sunday). DayPlanXml writes the index as
 * the day attribute and reads it back with fromIndex().
 */
package com.zenbevex.library.schedule;

import java.util.Calendar;
import java.util.Locale;

public enum Weekday
{
  MONDAY(0),
  TUESDAY(1),
  WEDNESDAY(2),
  THURSDAY(3),
  FRIDAY(4),
  SATURDAY(5),
  SUNDAY(6);

  public static Weekday fromIndex(int i)
  {
    switch (i)
    {
    case 0:
      return MONDAY;
    case 1:
      return TUESDAY;
    case 2:
      return WEDNESDAY;
    case 3:
      return THURSDAY;
    case 4:
      return FRIDAY;
    case 5:
      return SATURDAY;
    case 6:
      return SUNDAY;
    }
    // Indexes outside 0 to 6 fall back to MONDAY, matching DayPlan.defaultDay.
    return MONDAY;
  }

  // Java uses Sunday=1
  public int indexFor( Calendar calendar )
  {
    int calendarDay = calendar.get( Calendar.DAY_OF_WEEK );
    // Gives the number of days from the calendar's day forward to this weekday, from 0 to 6. For
    // MONDAY (index 0) and a Saturday (7): 0 + 2 - 7 = -5, which wraps to 2. The raw value ranges
    // from -5 to 7, so a single wrap by 7 in either direction is enough.
    int weekday = index + 2 - calendarDay;
    if( weekday < 0 )
      weekday += 7;
    else if( weekday >= 7 )
      weekday -= 7;
    return weekday;
  }

  private int index;

  Weekday(int index)
  {
    this.index = index;
  }

  public int getIndex()
  {
    return index;
  }
  
  @Override
  public String toString() {
    String s = super.toString();
    return s.substring( 0, 1 ) + s.substring( 1 ).toLowerCase( Locale.getDefault() );
  }
}
