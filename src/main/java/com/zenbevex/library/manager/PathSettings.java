package com.zenbevex.library.manager;

import java.io.File;
import java.io.IOException;

import com.zenbevex.library.core.ZipUtils;

/**
 * A sound file reference plus enabled and readOnly flags. The file is kept only when it lies under
 * the log or files directory.
 */
public class PathSettings implements Cloneable
{
  @Override
  public Object clone()
  {
    return copy();
  }

  private boolean enabled = true;

  private boolean readOnly = false;

  private File file = null;

  private SettingsBase context = null;

  public PathSettings(SettingsBase context)
  {
    this.context = context;
    // context is assigned first because setFile reads both directories from it.
    setFile(new File(context.getInternalDir(), TimerSettings.soundOn));
    enabled = true;
    readOnly = false;
  }

  public PathSettings(PathSettings source) // copy constructor
  {
    // copyFrom sets context before setFile for the same reason. It also copies a null file by
    // leaving file unset.
    copyFrom(source);
  }

  public void copyFrom(PathSettings source)
  {
    // Note: source should not be a null pointer!
    context = source.getContext();
    setFlags(source.isEnabled(), source.isReadOnly());
    setFile(source.getFile());
  }

  private SettingsBase getContext()
  {
    return context;
  }

  public PathSettings copy()
  {
    return new PathSettings(this);
  }

  public void setEnabled(boolean value)
  {
    enabled = value;
  }

  public void setFlags(boolean enable, boolean isReadsOnly)
  {
    enabled = enable;
    readOnly = isReadsOnly;
  }

  public void setReadOnly(boolean value)
  {
    readOnly = value;
  }

  /**
   * Null paths, and paths outside both directories, are ignored silently and the previous file is
   * kept. The check is ZipUtils.isInside: canonical paths, each directory ending in a separator.
   */
  public void setFile(File soundFileName)
  {
    if (soundFileName != null)
    {
      try
      {
        if (ZipUtils.isInside(context.getInternalDir(), soundFileName) || ZipUtils.isInside(context.getFilesDir(), soundFileName))
        {
          // only set file if it is located in log dir or files dir!
          this.file = soundFileName;
        }
      }
      catch (IOException e)
      {
        // a path that can't be resolved is ignored like one outside both directories
      }
    }
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public File getFile()
  {
    return file;
  }

  @Override
  public String toString()
  {
    return new StringBuilder(file.getAbsolutePath()).append(" ").append(enabled).append(" ").append(readOnly).append(" ").toString();
  }
}
