/*
 * Reads and writes the whole schedule list as one schedule_start element: an enable attribute for
 * the ScheduleManager's running state and one one_schedule child per schedule. Each schedule is
 * loaded and saved by a ScheduleXml built with the same file, so the two classes share the element
 * names and the version rules.
 */
package com.zenbevex.library.schedule;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.zenbevex.library.core.XmlHelper;

public class ScheduleListXml extends XmlHelper
{
  private static String rootElementName = "schedule_start";

  private File file;

  private ScheduleManager scheduleList;

  public ScheduleListXml(File path, ScheduleManager scheduleList)
  {
    super(path);
    this.file = path;
    this.scheduleList = scheduleList;
  }

  public void loadScheduleList(int major, int minor, Document settings)
  {
    if (major == 1)
    {
      if (minor >= 0)
      {
        // version 1.x
        try
        {
          Element rootElement = findFirstElement(settings, rootElementName);
          // When the root element is missing, the manager is not reset and keeps its current
          // schedules.
          if (rootElement != null)
          {
            scheduleList.reset();
            // A missing enable attribute gives false.
            scheduleList.setRunning(getBooleanAttribute(rootElement, "enable", false));

            NodeList scheduleElements = rootElement.getElementsByTagName(ScheduleXml.scheduleElementName);
            for (int i = 0; i < scheduleElements.getLength(); i++)
            {
              // Each schedule starts with the manager's directory as its presets file and no
              // listener, so the setters that loadSchedule() calls notify no one. The XML then
              // sets the presets file.
              Schedule task = new Schedule(scheduleList.getDirectory(), null, scheduleList.getAppInfo(), scheduleList.getApplication());
              ScheduleXml scheduleXml = new ScheduleXml(file, task);
              scheduleXml.loadSchedule(major, minor, (Element) scheduleElements.item(i));
              scheduleList.cloneRun(task);
            }
          }
        }
        catch (NullPointerException eNull)
        {
          // A NullPointerException ends the loop, and schedules handed to the manager before it
          // stay there.
          System.out.println("NullPointerException found !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
          eNull.printStackTrace();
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

  public void saveScheduleList(Document doc, Element root)
  {

    // create the root element node
    Element rootElement = doc.createElement(rootElementName);
    // Writes true or false from the running state, which loadScheduleList() reads back with
    // getBooleanAttribute().
    rootElement.setAttribute("enable", new StringBuilder().append(scheduleList.isRunning()).toString());

    int count = scheduleList.runCount();
    for (int i = 0; i < count; i++)
    {
      Schedule schedule = scheduleList.getRun(i);
      ScheduleXml scheduleXml = new ScheduleXml(file, schedule);
      scheduleXml.saveSchedule(doc, rootElement);
    }

    root.appendChild(rootElement);
  }
}
