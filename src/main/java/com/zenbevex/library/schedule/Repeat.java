/*
 * Lists how a schedule repeats. Each value has an int code, which ScheduleXml stores under
 * incr_presets_id and maps back with fromCode().
 */
package com.zenbevex.library.schedule;

import java.util.Locale;

public enum Repeat
{
  NEVER(0),
  EVERY_RUN(1),
  DAILY(2),
  WEEKLY(3);

  public static Repeat fromCode(int code)
  {
    switch (code)
    {
    case 0:
      return NEVER;
    case 1:
      return EVERY_RUN;
    case 2:
      return DAILY;
    case 3:
      return WEEKLY;
    }
    // Any code outside 0 to 3, such as 7 or -1, maps to WEEKLY, which is also Schedule.reset()'s
    // default.
    return WEEKLY;
  }

  private int code;

  Repeat(int code)
  {
    this.code = code;
  }

  public int getCode()
  {
    return code;
  }

  @Override
  public String toString()
  {
    // Keeps the first letter and lowercases the rest, so EVERY_RUN becomes "Every_run".
    String s = super.toString();
    return s.substring(0, 1) + s.substring(1).toLowerCase( Locale.getDefault() );
  }

  public static String[] getNames()
  {
    return new String[] { NEVER.toString(), EVERY_RUN.toString(), DAILY.toString(), WEEKLY.toString() };
  }
}
