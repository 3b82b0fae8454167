package com.zenbevex.library.android.countdown;

import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenbevex.library.IdRes;
import com.zenbevex.library.LayoutResourceIds;
import com.zenbevex.library.android.util.ItemListAdapter;

/**
 * Dual-pane style preferences navigation.
 */
@SuppressWarnings("deprecation")
public class SettingsPart1Fragment$TitlesFragment extends ListFragment {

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
            intent.setClass(getActivity(), SettingsPart1Fragment$DetailsActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    }
}
