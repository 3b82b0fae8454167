package com.zenbevex.library.android.scheduledStart;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbevex.library.IdRes;
import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.schedule.ScheduleManager;

/**
 * Hosts the scheduled start settings layout; the list and detail panes come from the nested
 * classes below.
 */
public class ScheduledStartSettingsPart1Fragment extends Activity
{
	@Override
	protected void onCreate(final Bundle inState)  {
		super.onCreate(inState);
		setContentView(LayoutResourceIds.SCHEDULED_START_SETTINGS);
	}

	/**
	 * Leaving the schedule screen ends the edits: they are saved to scheduled_start.xml and
	 * scheduled again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		TimerManager.getInstance().saveSchedules();
		TimerManager.getInstance().rescheduleRuns();
	}

	/**
	 * This is a secondary activity, to show what the user has selected when the screen is not
	 * large enough to show it all in one activity.
	 */
	public static class DetailsActivity extends Activity {
		@Override
		protected void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			int orientation = this.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// This activity is closed in landscape mode.
				finish();
				return;
			}

			// Only on first creation: after a recreation the fragment manager restores the details
			// fragment itself, and adding another would stack a second copy.
			if (savedInstanceState == null) 
			{
				// During initial setup, plug in the details fragment.
				try 
				{
					ScheduledStartFragment 	details = new ScheduledStartFragment();
					// The launching intent's extras, including the "index" put by selectChoice,
					// become the fragment arguments.
					details.setArguments(getIntent().getExtras());
					getFragmentManager().beginTransaction().add(android.R.id.content, details).commit();
				}
				catch(Exception E)
				{
					E.printStackTrace();
				}
			}
		}
	}
  
	/**
	 * List of schedules. In two-pane mode the details fragment sits in DETAILS_CONTAINER beside
	 * it; otherwise DetailsActivity is started for the chosen schedule.
	 */
	public static class TitlesFragment extends Fragment 
	{
		 boolean twoPane;
		 int currentChoice = 0;
		 int shownChoice = 0;
		 ScheduledStartPanel panel;
		 ScheduleManager schedules;
		 TitleViewUpdater updater;

		@Override
		public View onCreateView(	LayoutInflater inflater, 
									ViewGroup container,
									Bundle savedInstanceState) {
			RelativeLayout layout = new RelativeLayout(getActivity());
			try 
			{
				// A new TitleViewUpdater is registered on the manager each time the view is
				// created, and removed when the view is destroyed.
				ScheduleManager scheduleManager = TimerManager.getInstance().getScheduleManager();
				panel = new ScheduledStartPanel(getActivity(), scheduleManager);
				schedules = scheduleManager;
				scheduleManager.addListener(updater = new TitleViewUpdater(this, layout));

				layout.removeAllViews();	
				layout.addView(panel.buildSchedulesView(getClickListener()));	
			} 
			catch (Exception e)
			{
				// On failure the fragment still returns a view, holding only a "Failed to load"
				// entry.
				e.printStackTrace();
				TextView label = new Button(getActivity());
				label.setText("Failed to load");

				layout.removeAllViews();
				layout.addView(label);
				return layout;
			}
			return layout;
		}

		@Override
		public void onDestroyView() {
			if (schedules != null) schedules.removeListener(updater);
			super.onDestroyView();
		}

		@Override
		public void onActivityCreated(final Bundle savedInstanceState)	{
			super.onActivityCreated(savedInstanceState);
			// Check to see if we have a frame in which to embed the details
			// fragment directly in the containing UI.
			View detailsFrame = getActivity().findViewById(IdRes.DETAILS_CONTAINER);
			// Two-pane only when the activity layout has the details container and it is visible.
			twoPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
			if (savedInstanceState != null) 
			{
				// Same key as onSaveInstanceState; with no saved value the first schedule is
				// chosen.
				currentChoice = savedInstanceState.getInt("curChoice", 0);
			}
			if (twoPane) 
			{
				// In two-pane mode, show the detail view in this activity by
				// adding or replacing the detail fragment using a
				// fragment transaction.
				selectChoice(currentChoice);
			}
			// Single-pane mode does not call selectChoice here, since that would start
			// DetailsActivity on every create; only the highlight is restored.
			panel.selectIndex(currentChoice);
			shownChoice = currentChoice;
		}
		private View.OnClickListener clickListener = null;
		/**
		 * Created once and shared by every schedule row, so rebuilding the rows keeps the same
		 * listener.
		 */
		final View.OnClickListener getClickListener() {
			if(clickListener==null)
				clickListener = new TitleClickListener(this);
			return clickListener;
		}

		@Override
		public void onSaveInstanceState(final Bundle outState) 
		{
			super.onSaveInstanceState(outState);
			outState.putInt("curChoice", currentChoice);
		}

		/**
		 * Records and highlights the choice, then shows its details in place or in
		 * DetailsActivity.
		 */
		void selectChoice(final int index) 
		{
			currentChoice = index;
			panel.selectIndex(index);
			shownChoice = index;
			if (twoPane) 
			{
				// We can display everything in-place with fragments, so update
				// the list to highlight the selected item and show the data.

				// Check what fragment is shown, replace if needed.
				ScheduledStartFragment details = (ScheduledStartFragment) getFragmentManager().findFragmentById(IdRes.DETAILS_CONTAINER);
				// Replaces the fragment only when none is shown or it shows another index, so
				// picking the current schedule again does not redo the fade.
				if (details == null || details.getPageIndex() != index) 
				{
					// Make new fragment to show this selection.
					try 
					{
						details = ScheduledStartFragment.newInstance(index);

						// Execute a transaction, replacing any existing fragment
						// with this one inside the frame.
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.replace(IdRes.DETAILS_CONTAINER, details);
						ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						ft.commit();
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			} 
			else 
			{
				// Otherwise launch a new activity to display
				// the details of the selected schedule.
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailsActivity.class);
				intent.putExtra("index", index);
				startActivity(intent);
			}
		}
	}

}
