package com.zenbevex.library.schedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RunQueue {
	    TreeMap runs=new TreeMap();
	    SimpleDateFormat dateFormat=new SimpleDateFormat("E, MMM dd yyyy  hh.mm.ss");
	    
	    /**
	     * enqueues an item at the specified time; an item for a time already taken goes one
	     * millisecond after it, so none replaces another
	     */
	    public void enqueue(Date time,Object item)
	    {
	        Date curTime=new Date();
	        
	        // only schedule if really in the future
	        if (time.compareTo(curTime)>=0)
	        {
	        	long key=time.getTime();
	        	while (runs.containsKey(key)) key++;
	        	runs.put(key,item);
	        }
	    }
	    
	    /**
	     * gets the number of elements
	     */
	    public int size()
	    {
	        return runs.size();
	    }
	    
	    /**
	     * gets the next item
	     */
	    public Object nextItem()
	    {
	        return runs.firstEntry().getValue();
	    }

	    
	    /**
	     * gets the next scheduled time
	     */
	    public Date nextTime()
	    {
	        Long time=(Long)(runs.firstEntry().getKey());
	        return new Date(time.longValue());
	    }
	    
	    /**
	     * removes the item
	     */
	    public void removeNext()
	    {
	        runs.remove(runs.firstEntry().getKey());
	    }

	    /**
	     * gets an element of the queue
	     */
	    public Object getItem(final int idx)
	    {
	    	int i=0;
	    	Object value=null;
	    	
	    	Iterator<Map.Entry<Long, Object>> it=runs.entrySet().iterator();
	    	
	    	while (it.hasNext())
	    	{
	    	   Map.Entry<Long, Object> item=it.next();
	    	   if (i++==idx) { value=item.getValue(); break; }
	    	}	    	
	    	
	    	return value;
	    }
	    

	    /**
	     * gets the time of an element of the queue
	     */
	    public long getTimeAt(final int idx)
	    {
	    	int i=0;
	    	long value=0;
	    	
	    	Iterator<Map.Entry<Long, Object>> it=runs.entrySet().iterator();
	    	
	    	while (it.hasNext())
	    	{
	    	   Map.Entry<Long, Object> item=it.next();
	    	   if (i++==idx) { value=item.getKey(); break; }
	    	}
	        
	        return value;
	    }
	    
}
