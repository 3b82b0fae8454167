/*
 * Measures running time and holds a few plain counters for a timed item. start records a base of
 * already-elapsed milliseconds plus the current wall-clock moment. getCurrentElapsed adds the time
 * since that moment to the base, and formatElapsed renders the total as days, hours, minutes and
 * seconds. Separately, recordNow stores the current wall-clock time in elapsedTime, which
 * formatTimestamp renders as a date. laps, repeats and state are only stored and returned.
 */
package com.zenbevex.library.manager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ElapsedTimer
{

	private Date startTime;

	private int laps = 0;
	private int repeats = 0;
	/**
	 * Time elapsed up to the start of the current period.
	 */
	private long elapsedBase = 0;
	private int state = 0;
	private long elapsedTime = 0;


	public ElapsedTimer()
	{}


	public int getLaps()
	{
		return laps;
	}

	public int getRepeats()
	{
		return repeats;
	}

	public int getState()
	{
		return state;
	}

	public long getElapsedTime()
	{
		return elapsedTime;
	}

	/**
	 * Gives the total elapsed time in milliseconds.
	 */
	public long getCurrentElapsed()
	{
		Date theDate = new Date();
		long value = 0;

		// Before start is called startTime is null, so the result is just elapsedBase, which is 0
		// on a new timer.
		if (startTime != null)
		{
			value = theDate.getTime() - startTime.getTime();
		}

		return elapsedBase + value;
	}

	public String formatElapsed(boolean longName)
	{

		long currentElapsed = getCurrentElapsed();
		// Example: 90061000 ms is 90061 s, giving secs 1, min 1, hours 1 and days 1, that is "1d,
		// 1h, 1m, 1s.". Hours wrap at 24 because the rest goes to days.
		long offset2 = currentElapsed / 1000;
		int secs = (int) (offset2 % 60);
		int min = (int) ((offset2 / 60) % 60);
		int hours = (int) ((offset2 / 3600) % 24);
		long days = (offset2 / 86400);
		String labelTime = "";

		if (longName)
		{
			labelTime = days + " days, " + hours + " hours, " + min + " minutes, " + secs + " seconds.";
		}
		else
		{
			labelTime = days + "d, " + hours + "h, " + min + "m, " + secs + "s.";
		}
		return labelTime;
	}


	public void setLaps(int index)
	{
		this.laps = index;
	}

	public void setRepeats(int index)
	{
		this.repeats = index;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void setElapsedTime(long elapsedTime)
	{
		this.elapsedTime = elapsedTime;
	}

	public void start(long elapsedTimeBase)
	{
		// Calling start again replaces the base rather than adding to it, so a resume must pass
		// the total elapsed so far.
		elapsedBase = elapsedTimeBase;
		startTime = new Date();
	}

	/**
	 * Basic time description from the millis.
	 */
	public String formatTimestamp()
	{

		DateFormat mFecha = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss z", Locale.getDefault());
		Date date = new Date();
		date.setTime(elapsedTime);

		return mFecha.format(date);
	}

	/**
	 * Set elapsedTime
	 */
	public void recordNow()
	{

		Date today = new Date();
		elapsedTime = today.getTime();
	}

}
