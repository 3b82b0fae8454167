/*
 * Calls refresh on each non-null registered listener at a fixed rate on its own timer thread,
 * starting as soon as it is constructed; stop cancels that thread.
 */
package com.zenbevex.library.manager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import com.zenbevex.library.core.LogPrefix;

public class HeartBeat extends TimerTask
{

	// A copy-on-write list, so a listener added while the timer thread walks it breaks nothing.
	private CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

	private LogPrefix ticker = new LogPrefix(this, 0);

	private final Timer timer;

	public HeartBeat(int frecuency)
	{
		timer = new Timer("beat");
		// The first tick runs at once, often before any listener has been added; the period is in
		// milliseconds.
		timer.scheduleAtFixedRate(this, new Date(), frecuency);
	}


	public void addListener(Refreshable listener)
	{
		this.listeners.add(listener);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run()
	{
		for (Refreshable listener : (CopyOnWriteArrayList<Refreshable>) listeners)
		{
			if (listener != null)
			{
				listener.refresh();
			}
		}
	}
	
	public void stop(){
		timer.cancel();
		timer.purge();
	}

}
