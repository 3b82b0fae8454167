package com.zenbevex.library.android.countdown;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenbevex.library.IdRes;
import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.ResourceIds;
import com.zenbevex.library.android.util.ItemData;
import com.zenbevex.library.android.util.ItemListAdapter;
import com.zenbevex.library.manager.TimerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that only sets the settings layout. On destroy it notifies the timer manager's run
 * listeners before the activity goes away.
 */
public class SettingsPart1Fragment extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(LayoutResourceIds.settingsActivity);
    }

    /**
     * Builds the fixed menu of seven entries, in list order. The first argument of each item runs
     * 0 to 6 and matches its position. Help and Quick Start share the help icon.
     */
    static List buildItems() {
        List items = new ArrayList();

        items.add(new ItemData(0, ResourceIds.settingsIcon, //
                "Settings", "Change the settings"));
        items.add(new ItemData(1, ResourceIds.feedbackIcon, //
                "Feedback", "Give your opinion"));
        items.add(new ItemData(2, ResourceIds.whatsNewIcon, //
                "What's new?", "App history"));
        items.add(new ItemData(3, ResourceIds.infoIcon, //
                "View info", "App & hardware info"));
        items.add(new ItemData(4, ResourceIds.helpIcon, //
                "Quick Start", "Quick start info?"));
        items.add(new ItemData(5, ResourceIds.helpIcon, //
                "Help", "How to use this app?"));
        items.add(new ItemData(6, ResourceIds.aboutIcon, //
                "About", "About the app and more "));

        return items;
    }

    @Override
    protected void onDestroy() {
        // Notifying listeners is best-effort. A null manager is skipped and any exception is
        // swallowed, so super.onDestroy() is always reached.
        try {
            TimerManager manager = TimerManager.getInstance();
            if (manager != null) {
                manager.notifyRunListeners();
            }
        } catch (Exception e) {
            // Fail silently
        }
        super.onDestroy();
    }

    /**
     * This is the secondary activity, to show preferences in the phone size of the app
     */
    public static class DetailsActivity extends Activity {

        /**
         * Used only in portrait to show the details of one entry. It takes no effect in landscape.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // If the screen is now in landscape mode, we can show the
            // dialog in-line with the list so we don't need this activity.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the activity finishes at once without adding a fragment. The return
                // keeps the rest of onCreate from running on a finishing activity.
                finish();
                return;
            }

            // Only on first creation. After recreation the fragment manager restores the fragment
            // already added, so adding again would stack a second copy.
            if (savedInstanceState == null) {
                try {
                    // During initial setup, plug in the details fragment.
                    PreferencesFragment details = new PreferencesFragment();
                    // Intent extras, such as the "index" put by the titles list, become the fragment's
                    // arguments.
                    details.setArguments(getIntent().getExtras());
                    getFragmentManager().beginTransaction().add( //
                            android.R.id.content, details).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Dual-pane style preferences navigation.
     */
    @SuppressWarnings("deprecation")
    public static class TitlesFragment extends ListFragment {

        /**
         * Selected entry, saved under "curChoice" and restored on recreation. Defaults to 0.
         */
        int currentChoice = 0;
        /**
         * True only when the host activity has a details frame that is currently visible. Set in
         * onActivityCreated.
         */
        boolean dualPane;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Populate list with our static array of titles.
            setListAdapter(new ItemListAdapter(getActivity(), LayoutResourceIds.titleListItem,
                    SettingsPart1Fragment.buildItems()));

            // Check to see if we have a frame in which to embed the details fragment directly in the
            // container.
            // If so, we'll display the navigation list and the details in the same Activity. Otherwise,
            // we'll just
            // show the navigation list and let the details be displayed by another Activity.
            View detailsFrame = getActivity().findViewById(IdRes.details);
            // A frame that exists but is hidden or gone counts as single pane.
            dualPane = (detailsFrame != null) && (detailsFrame.getVisibility() == View.VISIBLE);

            // Restored before showDetails below, so the dual-pane view reopens the last entry instead
            // of entry 0.
            if (savedInstanceState != null) {
                // Restore last state of current choice.
                currentChoice = savedInstanceState.getInt("curChoice", 0);
            }

            // In single pane nothing is opened here. Launching the details activity during creation
            // would start it on every launch.
            if (dualPane) {
                // Make sure we have a consistent list.
                getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                // In the two-pane configuration we also want to show the specific
                // details of the item being viewed.
                showDetails(currentChoice);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Save our current state (which view is currently displayed).
            outState.putInt("curChoice", currentChoice);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            // Someone clicked in the list...show them the information.
            showDetails(v.getId());
        }

        /**
         * Helper function to show the details of a selected view, either by displaying a fragment in-place
         * in the current UI, or starting a whole new activity in which it is displayed.
         */
        void showDetails(int index) {
            // Recorded before branching, so onSaveInstanceState stores it in both modes.
            currentChoice = index;

            if (dualPane) {
                // We can display everything in-place with fragments, so update
                // the list to highlight the selected item and show the data.

                // Make sure we have a consistent list.
                getListView().setItemChecked(index, true);

                // Show the data about the selected item
                PreferencesFragment details = //
                        (PreferencesFragment) getFragmentManager().findFragmentById( //
                                IdRes.details);
                // Replace only when no details fragment exists or it shows another entry. Picking the
                // same entry again keeps the current fragment and skips the fade.
                if ((details == null) || (details.getCurrentChoice() != index)) {
                    // Make new fragment to show the data about the selected menu.
                    try {
                        // A failure while building or committing only logs, leaving whatever details
                        // were shown before.
                        details = PreferencesFragment.newInstance(index);

                        // Execute a transaction, replacing any existing fragment
                        // with this one inside the frame.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(IdRes.details, details);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Otherwise we need to launch a new activity to display
                // the data.
                Intent intent = new Intent();
                // Single pane: the details open in the details activity, which passes the "index"
                // extra on as fragment arguments.
                intent.setClass(getActivity(), DetailsActivity.class);
                intent.putExtra("index", index);
                startActivity(intent);
            }
        }
    }
}
