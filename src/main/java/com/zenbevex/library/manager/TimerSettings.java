/*
 * Holds the timer's preferences: brightness and volume switches and levels, the start and finish
 * sound paths, a TimerMusicSettings for general music, and one MusicSettings for each block kind
 * plus one for the background. The constructor stores the SettingsBase and calls resetDefaults(),
 * which builds every nested object from the context's internal and temp directories, so none of
 * them starts out null. copy() builds a fresh instance, which runs resetDefaults() again, then
 * overwrites its values and installs copies of the nested settings. The two sound setters take a
 * path only if it names an existing regular file; otherwise they keep the current path or restore
 * a default.
 */
package com.zenbevex.library.manager;

import java.io.File;

public class TimerSettings implements Cloneable
{
  @Override
  public Object clone()
  {
    return copy();
  }

  /**
   * Passed as a whole array to the blockActionColor MusicSettings in resetDefaults(); every other
   * block setting gets a single int value there instead.
   */
  public static int[] palette = { -1, -12566273, -16744448, -12517377, -39424, -8355648, -16728064, -8339328, -128 };
  /**
   * Default sound file names. They are resolved against context.getInternalDir(). soundOn is the
   * default file for PathSettings.
   */
  static public String soundOn = "on.mp3";

  /**
   * soundGonghi and soundGonghiAlt hold the same name. soundGonghiPath() is the fallback of
   * setSoundFinalized(), and soundGonghiAltFile() goes into every block MusicSettings.
   */
  static public String soundGonghi = "gonghi.mp3";

  /**
   * Default start sound, through soundBeepPath(), and also the fallback of setSoundStart().
   */
  static public String soundBeep = "Beep2.mp3";

  static public String soundGonghiAlt = "gonghi.mp3";

  static public String soundTone = "A-Tone.mp3";

  /**
   * Default finish sound, which resetDefaults() stores directly through soundVictoryPath().
   */
  static public String soundVictory = "Victory_01.mp3";

  private boolean useSimplifiedGui;

  private boolean useSimplifiedGuiLastTimer;

  private boolean brightnessControlEnable;

  private boolean volumeControlEnable;

  private boolean soundEnable;

  private int brightnessValue;

  private int volumeValue;

  private int guiPresetId;

  /**
   * Absolute path string; getSoundFinalizedFile() wraps it in a new File on each call.
   */
  private String soundFinalized;

  private int soundFinalizedVolume;

  /**
   * Kept as a path string like soundFinalized, and turned into a File on demand by
   * getSoundStartFile().
   */
  private String soundStart;

  private TimerMusicSettings generalMusic;

  private int beep321Volume;

  private boolean musicEnable;

  private MusicSettings blockActionColor;

  private MusicSettings blockRestColor;

  private MusicSettings blockStopWatchColor;

  private MusicSettings blockClockColor;

  private MusicSettings blockLapsColor;

  private MusicSettings backgroundColor;

  /**
   * copy() shares this object rather than copying it. Every default path and the temp directory
   * for the nested settings come from it, so it must be set before resetDefaults() runs.
   */
  SettingsBase context = null;

  /**
   * The getters and setters for the block settings, the GUI flags and the two sound volumes are
   * synchronized on this instance; the other accessors and resetDefaults() are not.
   */
  public final synchronized MusicSettings getBlockActionColor()
  {
    return blockActionColor;
  }

  public final synchronized MusicSettings getBlockRestColor()
  {
    return blockRestColor;
  }

  public final synchronized MusicSettings getBlockStopWatchColor()
  {
    return blockStopWatchColor;
  }

  public final synchronized MusicSettings getBlockClockColor()
  {
    return blockClockColor;
  }

  public final synchronized MusicSettings getBlockLapsColor()
  {
    return blockLapsColor;
  }

  public final synchronized void setBlockActionColor(MusicSettings blockActionColor)
  {
    this.blockActionColor = blockActionColor;
  }

  public final synchronized void setBlockRestColor(MusicSettings blockRestColor)
  {
    this.blockRestColor = blockRestColor;
  }

  public final synchronized void setBlockStopWatchColor(MusicSettings blockStopWatchColor)
  {
    this.blockStopWatchColor = blockStopWatchColor;
  }

  public final synchronized void setBlockClockColor(MusicSettings blockClockColor)
  {
    this.blockClockColor = blockClockColor;
  }

  public final synchronized void setBlockLapsColor(MusicSettings blockLapsColor)
  {
    this.blockLapsColor = blockLapsColor;
  }

  /**
   * Only copy() calls this setter; resetDefaults() assigns the field directly.
   */
  private final synchronized void setBackgroundColor(MusicSettings backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  public final synchronized boolean isUseSimplifiedGui()
  {
    return useSimplifiedGui;
  }

  public final synchronized boolean isUseSimplifiedGuiLastTimer()
  {
    return useSimplifiedGuiLastTimer;
  }

  public final synchronized void setUseSimplifiedGui(boolean useSimplifiedGui)
  {
    this.useSimplifiedGui = useSimplifiedGui;
  }

  public final synchronized void setUseSimplifiedGuiLastTimer(boolean useSimplifiedGuiLastTimer)
  {
    this.useSimplifiedGuiLastTimer = useSimplifiedGuiLastTimer;
  }

  public final synchronized int getSoundFinalizedVolume()
  {
    return soundFinalizedVolume;
  }

  public final synchronized void setSoundFinalizedVolume(int soundFinalizedVolume)
  {
    this.soundFinalizedVolume = soundFinalizedVolume;
  }

  /**
   * context must be non-null: resetDefaults() immediately reads its internal and temp dirs.
   */
  public TimerSettings(SettingsBase context)
  {
    this.context = context;
    resetDefaults();
  }

  public TimerSettings copy()
  {
    // The new instance already holds fresh defaults from its constructor, and each line below
    // overwrites one of them. The sound setters keep the default if the source path no longer
    // names a file. Example: if soundStart points at a deleted file, setSoundStart() either keeps
    // the copy's beep default or sets it again, so the copy ends with the beep path and not the
    // source's path.
    TimerSettings cp = new TimerSettings(context);
    cp.setBrightnessControlEnable(brightnessControlEnable);
    cp.setBrightnessValue(brightnessValue);
    cp.setGuiPresetId(guiPresetId);
    cp.setSoundStart(soundStart);
    cp.setSoundEnable(soundEnable);
    cp.setSoundFinalized(soundFinalized);
    cp.setSoundFinalizedVolume(soundFinalizedVolume);

    // Requires generalMusic and every block setting to be non-null. resetDefaults() always sets
    // them.
    cp.setGeneralMusic(generalMusic.copy());
    cp.setVolumeControlEnable(volumeControlEnable);
    cp.setVolumeValue(volumeValue);
    cp.setBeep321Volume(beep321Volume);

    // These copies replace the MusicSettings objects that the constructor's resetDefaults() has
    // just built.
    cp.setBlockActionColor(blockActionColor.copy());
    cp.setBlockRestColor(blockRestColor.copy());
    cp.setBlockStopWatchColor(blockStopWatchColor.copy());
    cp.setBlockClockColor(blockClockColor.copy());
    cp.setBlockLapsColor(blockLapsColor.copy());
    cp.setBackgroundColor(backgroundColor.copy());
    cp.setUseSimplifiedGui(useSimplifiedGui);
    cp.setUseSimplifiedGuiLastTimer(useSimplifiedGuiLastTimer);

    cp.setMusicEnable(musicEnable);

    return cp;
  }

  private String soundGonghiPath()
  {
    return new File(context.getInternalDir(), soundGonghi).getAbsolutePath();
  }

  private File soundGonghiAltFile()
  {
    return new File(context.getInternalDir(), soundGonghiAlt);
  }

  private File soundToneFile()
  {
    return new File(context.getInternalDir(), soundTone);
  }

  private String soundBeepPath()
  {
    return new File(context.getInternalDir(), soundBeep).getAbsolutePath();
  }

  private String soundVictoryPath()
  {
    return new File(context.getInternalDir(), soundVictory).getAbsolutePath();
  }

  /**
   * generalMusic is reset in place, so references to it stay valid. Every block setting is
   * replaced by a new object, so references taken earlier from the getters no longer belong to
   * these settings. Always returns true.
   */
  public boolean resetDefaults()
  {
    brightnessControlEnable = true;
    volumeControlEnable = true;
    soundEnable = true;
    brightnessValue = 100;
    volumeValue = 100;
    soundFinalizedVolume = 100;
    beep321Volume = 50;
    useSimplifiedGui = false;
    useSimplifiedGuiLastTimer = true;

    guiPresetId = 0;
    // generalMusic is null only on the first call, from the constructor. Later calls reset the
    // existing object instead of replacing it.
    if (generalMusic == null)
    {
      generalMusic = new TimerMusicSettings(context, context.getTempDir(), true, true);
    }
    else
    {
      generalMusic.resetDefaults();
    }

    // These are assigned directly, not through setSoundStart() or setSoundFinalized(), so the
    // defaults are stored even when the files do not exist.
    soundStart = soundBeepPath();
    soundFinalized = soundVictoryPath();
    // Every block gets the same temp directory, alternate gong file and tone file. The six
    // settings differ only in the first, second and fourth arguments, and the fourth is 80 for all
    // of them except rest, which gets 40.
    blockActionColor = new MusicSettings(palette, false, context.getTempDir(), 80, true, false, soundGonghiAltFile(), 100, soundToneFile());

    blockRestColor = new MusicSettings(-192, false, context.getTempDir(), 40, true, false, soundGonghiAltFile(), 100, soundToneFile());

    blockStopWatchColor = new MusicSettings(0xFFFF8C00, true, context.getTempDir(), 80, true, false, soundGonghiAltFile(), 100, soundToneFile());

    blockClockColor = new MusicSettings(0xFFFF40FF, false, context.getTempDir(), 80, true, false, soundGonghiAltFile(), 100, soundToneFile());

    blockLapsColor = new MusicSettings(0xFFFF0000, false, context.getTempDir(), 80, true, false, soundGonghiAltFile(), 100, soundToneFile());

    backgroundColor = new MusicSettings(0xFF000000, false, context.getTempDir(), 80, true, false, soundGonghiAltFile(), 100, soundToneFile());

    musicEnable = true;

    return true;
  }

  public boolean isBrightnessControlEnable()
  {
    return this.brightnessControlEnable;
  }

  public boolean isVolumeControlEnable()
  {
    return this.volumeControlEnable;
  }

  /**
   * A stored value of 0 or below reads back as 1: 0 or -20 give 1, and 75 gives 75.
   * setBrightnessValue() stores any int, so copy() and printSettings() see the raw value.
   */
  public int getBrightnessValue()
  {
    // get brightness must be > 0
    return this.brightnessValue > 0 ? this.brightnessValue : 1;
  }

  public int getVolumeValue()
  {
    return this.volumeValue;
  }

  public int getGuiPresetId()
  {
    return this.guiPresetId;
  }

  public final File getSoundFinalizedFile()
  {
    return new File(this.soundFinalized);
  }

  public File getSoundStartFile()
  {
    return new File(this.soundStart);
  }

  public boolean isSoundEnable()
  {
    return soundEnable;
  }

  public void setBrightnessControlEnable(boolean enable)
  {
    brightnessControlEnable = enable;
  }

  public void setVolumeControlEnable(boolean enable)
  {
    volumeControlEnable = enable;
  }

  public void setBrightnessValue(int value)
  {
    this.brightnessValue = value;
  }

  public void setVolumeValue(int value)
  {
    this.volumeValue = value;
  }

  public void setGuiPresetId(int id)
  {
    this.guiPresetId = id;
  }

  /**
   * A path that names an existing file replaces the current one. A missing path leaves the current
   * value alone while that value still names a file; otherwise the gong path from
   * soundGonghiPath() is stored, which is not the victory default that resetDefaults() sets. file
   * must be non-null, because new File(null) throws NullPointerException.
   */
  public void setSoundFinalized(String file)
  {
    // check if file exists otherwise do not save it in settings
    if (new File(file).isFile())
    {
      this.soundFinalized = file;
    }
    else if (!new File(this.soundFinalized).isFile())
    {
      // must restore with default sound in case of error (= sound file not
      // found !)
      this.soundFinalized = soundGonghiPath();
    }
  }

  /**
   * Same rule as setSoundFinalized(), except that the fallback is the beep path. That is also
   * resetDefaults()'s default, so a stored beep default is never replaced because of a missing
   * file.
   */
  public void setSoundStart(String file)
  {
    if (new File(file).isFile())
    {
      this.soundStart = file;
    }
    else if (!new File(this.soundStart).isFile())
    {
      // must restore with default sound in case of error (= sound file not
      // found !)
      this.soundStart = soundBeepPath();
    }
  }

  public TimerMusicSettings getGeneralMusic()
  {
    return generalMusic;
  }

  /**
   * Stores the reference as given. copy() passes a copy here, and resetDefaults() later resets
   * whatever object is stored here in place.
   */
  public void setGeneralMusic(TimerMusicSettings value)
  {
    this.generalMusic = value;
  }

  public void setSoundEnable(boolean soundEnable)
  {
    this.soundEnable = soundEnable;
  }

  /**
   * Writes to standard output. generalMusic must be non-null.
   */
  public void printSettings()
  {
    System.out.println("-------------------------------------");
    System.out.println("---         TimerSettings         ---");
    System.out.println("-------------------------------------");
    System.out.println("  brightnessControlEnable   = " + brightnessControlEnable);
    System.out.println("  brightnessValue           = " + brightnessValue);
    System.out.println("  volumeControlEnable       = " + volumeControlEnable);
    System.out.println("  volumeValue               = " + volumeValue);
    System.out.println("  soundEnable               = " + soundEnable);
    System.out.println("  guiPresetId               = " + guiPresetId);
    System.out.println("  soundFinalized            = " + this.soundFinalized);
    System.out.println("  beep321Volume             = " + this.beep321Volume);
    System.out.println("  blockActionColor          = " + blockActionColor);
    System.out.println("  blockRestColor            = " + blockRestColor);
    System.out.println("  blockStopWatchColor       = " + blockStopWatchColor);
    System.out.println("  blockClockColor           = " + blockClockColor);
    System.out.println("  blockLapsColor            = " + blockLapsColor);
    System.out.println("  backgroundColor           = " + backgroundColor);
    System.out.println("  useSimplifiedGui          = " + useSimplifiedGui);
    System.out.println("  useSimplifiedGuiLastTimer = " + useSimplifiedGuiLastTimer);
    System.out.println("  musicEnable = " + musicEnable);
    generalMusic.printSettings();
  }

  public final synchronized int getBeep321Volume()
  {
    return beep321Volume;
  }

  public final synchronized void setBeep321Volume(int beep321Volume)
  {
    this.beep321Volume = beep321Volume;
  }

  /**
   * Maps TimerMode.getType() to a block setting: 0 is action, 1 rest, 2 laps, 3 clock and 4
   * stopwatch. backgroundColor is never returned.
   */
  public MusicSettings getBlockColor(TimerMode mode)
  {
    MusicSettings db;

    switch (mode.getType())
    {
    case 0:
      db = blockActionColor;
      break;
    case 1:
      db = blockRestColor;
      break;
    case 2:
      db = blockLapsColor;
      break;
    case 3:
      db = blockClockColor;
      break;
    case 4:
      db = blockStopWatchColor;
      break;

    // Any other type prints a stack trace and returns null, so callers must handle null.
    default:
      db = null;
      try
      {
        // check new blocks implementations if all is set here!
        throw new Exception("[TimerSettings] New block ??? add it here");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      break;
    }

    return db;
  }

  public boolean isMusicEnable()
  {
    return musicEnable;
  }

  public void setMusicEnable(boolean musicEnable)
  {
    this.musicEnable = musicEnable;
  }
}
