/*
 * Shows the detail page of one scheduled run inside a fragment. newInstance stores the page number
 * in the arguments bundle. onCreateView reads it back and asks the ScheduledStartPanel to build
 * that page into a new RelativeLayout. onDestroy stops and frees the three media players the
 * fragment owns. The schedule comes from the TimerManager singleton, so every page works on the
 * same ScheduleManager.
 */
package com.zenbevex.library.android.scheduledStart;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.schedule.ScheduleManager;

import java.io.FileNotFoundException;

public class ScheduledStartFragment extends Fragment{
	 public static String SETTINGS_FILE_NAME = "timer.xml";
	 private RelativeLayout container = null;
	 final MediaPlayer startPlayer=new MediaPlayer();
	 final MediaPlayer endPlayer=new MediaPlayer();
	 final MediaPlayer alarmPlayer=new MediaPlayer();
	 final TimerManager settingsManager=TimerManager.getInstance();
	 
	 final ScheduleManager scheduleManager=settingsManager.getScheduleManager();
	 
	 final ScheduledStartPanel pageFactory=new ScheduledStartPanel(this.getActivity(),scheduleManager);
	 
	
	 @Override
	 public void onDestroy() {
		 
	 	// Each player is stopped only while it is playing, then released, and a released player
	 	// cannot be used again.
	 	if (startPlayer!=null && startPlayer.isPlaying()){
	 		startPlayer.stop();
	 	}
	 	startPlayer.release();

	 	if (endPlayer!=null && endPlayer.isPlaying()){
	 		endPlayer.stop();
	 	}
	 	endPlayer.release();
	 	if (alarmPlayer!=null && alarmPlayer.isPlaying()){
	 		alarmPlayer.stop();
	 	}
	 	alarmPlayer.release();
	 	super.onDestroy();
	 }
	 /**
	  * Use this instead of the constructor, because getPageIndex finds the page only in the
	  * arguments under "index".
	  */
	 public static ScheduledStartFragment newInstance(int page) {
		 ScheduledStartFragment fragment = new ScheduledStartFragment();
		 Bundle args = new Bundle();
		 args.putInt("index", page);
		 fragment.setArguments(args);
		 return fragment;
	 }
	 
	 public int getPageIndex(){
		 // Falls back to page 0 when the key is absent.
		 return this.getArguments().getInt("index", 0);
	 }
	 
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        
	        // With no parent container the fragment is not placed in a layout, so no view is made.
	        if (container == null) {
	            return null;
	        }
	        
	  
	        
	        this.container = new RelativeLayout(getActivity());
      	    
		    
		    // If the page fails to build, the error is printed and the container shows only a
		    // "Failed to load" entry.
		    try {
			    showPage(getPageIndex());
			} catch (Exception e) {
				e.printStackTrace();
				TextView label = new TextView(getActivity());
				label.setText("Failed to load");
				this.container.addView(label);
			}
		    return this.container;
	    }
	    
	    private void showPage(int index) throws FileNotFoundException {
	    	// Clearing first keeps a single detail view in the container when a page is shown
	    	// again.
	    	this.container.removeAllViews();
	    	this.container.addView(pageFactory.buildDetailView(getActivity(), index));
	    }
}
