/*
 * Reads and writes one DayPlan as a dayhours element. The element has a day attribute holding the
 * weekday index and one hour child per entry, with the seconds as text. ScheduleXml creates one of
 * these for each day plan when it loads or saves a schedule.
 */
package com.zenbevex.library.schedule;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.zenbevex.library.core.XmlHelper;

public class DayPlanXml extends XmlHelper
{
  public static String dayElementName = "dayhours";

  private DayPlan dayPlan;

  public DayPlanXml(File path, DayPlan dayPlan)
  {
    super(path);
    this.dayPlan = dayPlan;
  }

  public void loadDay(int major, int minor, Element dayElement)
  {
    // Only major version 1 is read. Any other version just prints a message and leaves the plan
    // untouched.
    if (major == 1)
    {
      if (minor >= 0)
      {
        // version 1.x
        if (dayElement != null)
        {
          try
          {
            // Clears the plan first, so the default 8:00 entry from the DayPlan constructor is
            // dropped and only the stored hours remain.
            dayPlan.reset();

            // A missing day attribute defaults to Monday's index, and an index outside 0 to 6 also
            // ends as MONDAY through fromIndex().
            dayPlan.setDay(Weekday.fromIndex(getIntAttribute(dayElement, "day", DayPlan.defaultDay.getIndex())));
            NodeList hourList = dayElement.getElementsByTagName("hour");
            for (int i = 0; i < hourList.getLength(); i++)
            {
              dayPlan.addHour(getIntContent(hourList.item(i), DayPlan.defaultSeconds));
            }
          }
          catch (NullPointerException eNull)
          {
            // A NullPointerException during reading is printed, and any hours added before it stay
            // in the plan.
            System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            eNull.printStackTrace();
          }
        }
      }
      else
      {
        System.out.println("Old XML file detected (= " + major + "." + minor + " ) => loading defaults");
      }
    }
    else
    {
      System.out.println("Unkown Major Version detected (= " + major + "." + minor + " )");
    }
  }

  public void saveDay(Document doc, Element root)
  {
    Element dayElement = doc.createElement(dayElementName);
    dayElement.setAttribute("day", new StringBuilder().append(dayPlan.getDay().getIndex()).toString());
    int hc = dayPlan.getHourCount();
    for (int i = 0; i < hc; i++)
    {
      dayElement.appendChild(createTextElement(doc, "hour", dayPlan.getHourSeconds(i) + ""));
    }
    root.appendChild(dayElement);
  }
}
