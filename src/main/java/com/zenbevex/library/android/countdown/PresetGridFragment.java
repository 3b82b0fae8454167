/*
 * Hosts the preset grid. It builds the grid view when a parent container exists and forwards
 * lifecycle events to it: presets are saved on stop, the listener is released on destroy, and the
 * grid is rebuilt on a configuration change.
 */
package com.zenbevex.library.android.countdown;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PresetGridFragment extends Fragment {
    private PresetGridView gridView;

    public PresetGridFragment() {
        super();
    }

    public void onDestroy() {
        // gridView stays null if onCreateView had no root or construction threw.
        if (gridView != null)
            gridView.release();
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Presets are written on every stop, so edits survive the app going to the background.
     */
    public void onStop() {
        if (gridView != null)
            gridView.savePresets();
        super.onStop();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup root,
                             Bundle savedInstance) {
        View view = null;
        // With no parent container the fragment returns no view and gridView stays null.
        if (root != null) {
            try {
                gridView = new PresetGridView(getActivity());
                view = gridView.getView();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return view;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridView != null)
            gridView.onConfigurationChanged(newConfig);
    }
}
