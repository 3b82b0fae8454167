/*
 * Hosts the timer display panel and acts as its FragmentHost. The panel is built when a parent
 * container exists and stopped on pause and on stop. It releases its resources on destroy, and
 * configuration changes are forwarded to it. While the panel exists the screen is kept on.
 */
package com.zenbevex.library.android.countdown;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class TimerFragment extends Fragment implements FragmentHost {
    private TimerCounterDisplayPanel panel = null;

    public TimerFragment() {
        super();
    }

    public void onDestroy() {
        // panel is null if onCreateView returned early or threw.
        if (panel != null)
            panel.releaseResources();
        // The keep-screen-on flag is cleared here even when the panel was never built.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public void onPause() {
        // Stopping on both pause and stop means the timer halts as soon as the fragment leaves the
        // foreground.
        if (panel != null)
            panel.stop();
        super.onPause();
    }

    public void onStop() {
        if (panel != null)
            panel.stop();
        super.onStop();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (panel != null)
            panel.onConfigurationChanged(newConfig);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup root,
                             Bundle savedInstance) {
        View view = null;
        if (root != null) {
            try {
                // The fragment passes itself as host, so the panel can start activities and reach
                // this fragment.
                panel = new TimerCounterDisplayPanel(getActivity(), this);
                // Sets keep-screen-on on the activity window when the panel is built. onDestroy
                // clears it.
                getActivity().getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                view = panel.getPanel();
            } catch (Exception ex) {
                // A failed construction is only printed. The fragment returns no view and panel
                // stays null.
                ex.printStackTrace();
            }
        }
        return view;
    }

    public void startActivity(Intent intent) {
        // Exposed for FragmentHost, so panel code such as InfoMenuClickListener starts activities
        // from this fragment.
        super.startActivity(intent);
    }

    public Fragment getFragment() {
        // SaveToPresetsClickListener uses this to build its settings controller on this fragment.
        return this;
    }
}
