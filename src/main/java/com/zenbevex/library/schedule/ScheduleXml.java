/*
 * Converts one Schedule to and from a one_schedule element. Loading resets the schedule, reads
 * each field with the value just reset as fallback, then builds one DayPlan per dayhours element
 * through DayPlanXml. Saving writes the same fields and then the days in list order. Only major
 * version 1 is read.
 */
package com.zenbevex.library.schedule;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.zenbevex.library.core.XmlHelper;

public class ScheduleXml extends XmlHelper
{
  public static String scheduleElementName = "one_schedule";
  
  private File file;

  private Schedule schedule;

  public ScheduleXml(File path, Schedule schedule)
  {
    super(path);
    this.file = path;
    this.schedule = schedule;
  }

  public void loadSchedule(int major, int minor, Element root)
  {
    if (major == 1)
    {
      if (minor >= 0)
      {
        // version 1.x
        if (root != null)
        {
          try
          {
            // reset() empties the day list first, so loaded days are not appended to old ones. The
            // values reset() sets are what a missing element falls back to: no weeks element gives
            // 16.
            schedule.reset();
            schedule.setEnabled(getBooleanAttribute(root, "enable", false));
            schedule.setName(getTextValue(root, "name", schedule.getName()));
            schedule.setDate(getLongValue(root, "date", schedule.getDate()));
            schedule.setWeeks(getIntValue(root, "weeks", schedule.getWeeks()));
            // The path is saved through fileHandle.toRelativePath() and passed through
            // fileHandle.resolvePath() when loaded. A missing element falls back to the current
            // presets file.
            schedule.setPresetsFile(new File(fileHandle.resolvePath(getTextValue(root, "presets_file", schedule.getPresetsFile().getAbsolutePath()))));
            schedule.setPresetStartId(getIntValue(root, "preset_start_id", schedule.getPresetStartId()));
            // The repeat mode is stored under incr_presets_id as its code, and an unknown code
            // becomes WEEKLY.
            schedule.setRepeatMode(Repeat.fromCode(getIntValue(root, "incr_presets_id", schedule.getRepeatMode().getCode())));
            // getElementsByTagName matches dayhours elements at any depth below this schedule
            // element.
            NodeList dayList = root.getElementsByTagName(DayPlanXml.dayElementName);
            for (int i = 0; i < dayList.getLength(); i++)
            {
              // loadDay() replaces the new plan's default day and hours before the plan is added
              // to the schedule.
              DayPlan day = new DayPlan();
              DayPlanXml dayXML = new DayPlanXml(file, day);
              dayXML.loadDay(major, minor, (Element) dayList.item(i));
              schedule.addDayPlan(day);
            }
          }
          catch (NullPointerException eNull)
          {
            // A NullPointerException is printed and ends loading; fields and days read before it
            // stay set.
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

  public void saveSchedule(Document doc, Element root)
  {
    Element scheduleElement = doc.createElement(scheduleElementName);

    // Writes enable as the attribute true or false; every other field becomes a child text
    // element.
    scheduleElement.setAttribute("enable", new StringBuilder().append(schedule.isEnabled()).toString());
    scheduleElement.appendChild(createTextElement(doc, "name", schedule.getName()));
    scheduleElement.appendChild(createTextElement(doc, "date", new StringBuilder().append(schedule.getDate()).toString()));
    scheduleElement.appendChild(createTextElement(doc, "weeks", new StringBuilder().append(schedule.getWeeks()).toString()));
    scheduleElement.appendChild(createTextElement(doc, "presets_file", fileHandle.toRelativePath(schedule.getPresetsFile().getAbsolutePath())));
    scheduleElement.appendChild(createTextElement(doc, "preset_start_id", new StringBuilder().append(schedule.getPresetStartId()).toString()));
    // Stores the repeat code under incr_presets_id, the same name that loadSchedule() reads.
    scheduleElement.appendChild(createTextElement(doc, "incr_presets_id", new StringBuilder().append(schedule.getRepeatMode().getCode()).toString()));

    int count = schedule.getDayCount();
    for (int i = 0; i < count; i++)
    {
      DayPlan day = schedule.getDayPlan(i);
      DayPlanXml dayXML = new DayPlanXml(file, day);
      dayXML.saveDay(doc, scheduleElement);
    }

    root.appendChild(scheduleElement);
  }
}
