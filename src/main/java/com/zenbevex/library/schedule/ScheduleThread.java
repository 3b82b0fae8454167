package com.zenbevex.library.schedule;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

public class ScheduleThread extends Thread {

    private RunQueue queue=new RunQueue();
    private boolean busy=false;  // just to check if there is a run running..
    
    Vector listeners=new Vector(); // list of runner listeners

    
	public ScheduleThread()
	{
		super();
	}
	
	
	/**
	 * Add a listener that will be notified
	 * 
	 * @param listener
	 */
	public void addListener(ScheduleListener listener)
	{
		listeners.add(listener);
	}	

	
	public void setQueue( RunQueue nQueue )
	{
		stopAndWait();   // Terminate the old queue
		queue=nQueue;
	}

	public boolean stopAndWait()
	{
		boolean terminated=true;
		
		if (isBusy())
		{
			terminated=false;
			this.interrupt(); // will kill the run (hopefully)
			
			int attempts=10;
			while (isBusy()&&attempts>0)
				{
					try {
						this.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					attempts--;
				}
			
			if (attempts>0) 
			{
				terminated=true;
			}
		}
		
		return terminated;
	}
	
	synchronized private boolean isBusy() {
		return busy;
	}

	synchronized private void setBusy(boolean busy) {
		this.busy = busy;
	}


	@Override
	public void run()
    {
        long sleepTime;

        try
        {
    		int cnt=0;
        	
			while (queue.size()>0)
			{

				Object item=queue.nextItem();
				Date time=queue.nextTime();

					Date curTime=new Date();
					setBusy(true);

					sleepTime=time.getTime() - curTime.getTime();

					if (sleepTime<0) {	sleepTime=0;  // an item already due starts at once
                    }

					// wake up 2 s before the scheduled time
					if(sleepTime > 2*1000) sleepTime=sleepTime-(2*1000);

					this.sleep(sleepTime);
					cnt++;

                    for (Iterator iter = listeners.iterator(); iter.hasNext();)
					{
                        ((ScheduleListener) iter.next()).onRunEnd(item);
					}

					this.sleep(2*1000);
				
                    for (Iterator iter = listeners.iterator(); iter.hasNext();)
					{
                        ((ScheduleListener) iter.next()).onRunStart(item);
					}
				
				queue.removeNext();
			}
			
			setBusy(false);
		} catch (InterruptedException e) {
			setBusy(false);
		}
    }

    
    /**
     * gets the number of elements
     */
    public synchronized int size()
    {
        return queue.size();
    }
    
    /**
     * gets an element of the queue
     */
    public synchronized Object getItem(final int idx)
    {
        return queue.getItem(idx);
    }
    
    /**
     * gets the time of an element of the queue
     */
    public synchronized long getTimeAt(final int idx)
    {
        return queue.getTimeAt(idx);
    }
}
