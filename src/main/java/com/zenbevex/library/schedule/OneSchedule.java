/*
 * Points at one preset inside a presets file. loadPreset() checks that the file exists, loads all
 * of its entries through a new TimerXmlStore on every call, and returns the entry at presetId as a
 * Sequence.
 */
package com.zenbevex.library.schedule;

import com.zenbevex.library.core.AppInfo;
import com.zenbevex.library.manager.SettingsBase;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerXmlStore;

import java.io.File;
import java.io.IOException;

public class OneSchedule
{
  final String name;

  private final File presetsFile;

  private final int presetId;

  private final SettingsBase context;

  private final AppInfo catalog;

  public OneSchedule(AppInfo catalog, SettingsBase context, File presetsFile, int presetId, String name)
  {
    this.name = name;
    this.presetsFile = presetsFile;
    this.presetId = presetId;
    this.context = context;
    this.catalog = catalog;
  }

  public Sequence loadPreset() throws IOException
  {
    System.out.println("[OneSchedule] presetsFile = " + presetsFile);
    // Throws IOException before any loading when the path is not a regular file.
    if (!presetsFile.isFile())
      throw (new IOException("Presets file not found: " + presetsFile));
    TimerXmlStore timerStore = new TimerXmlStore(catalog,context);
    timerStore.unpackAndLoad(presetsFile);
    return (Sequence) timerStore.getEntries().get(presetId);
  }

  @Override
  public String toString()
  {
    return name + " - ID: " + presetId;
  }
}
