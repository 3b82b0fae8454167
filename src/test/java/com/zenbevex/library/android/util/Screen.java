package com.zenbevex.library.android.util;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbevex.library.android.activity.TimerActivity;
import com.zenbevex.library.manager.TimerManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Test side of the screen: starts the launcher as the system does, runs the main looper and
 * reads or taps what a person sees.
 */
public final class Screen {

    /** The media players the app made since the last launch. */
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Screen() {
    }

    /** The name of each sound file now playing. */
    public static List<String> playing() {
        List<String> out = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED && player.getDataSource() != null) {
                String source = ReflectionHelpers.getField(player.getDataSource(), "dataSource");
                out.add(source.substring(source.lastIndexOf('/') + 1));
            }
        }
        return out;
    }

    /**
     * Every sound file "plays" for one second, and a player used in a wrong state reports an
     * error as a device does (Robolectric's default lets it go on without a file).
     */
    public static ActivityController<TimerActivity> launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog, or null when none is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Texts of the visible views in drawing order; the big counter draws its own text. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof BigTextTextView ? ((BigTextTextView) view).text
                : view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (text.length() > 0) {
            out.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The counter's text. */
    public static String counter(View root) {
        return ((BigTextTextView) root.findViewById(4095)).text;
    }

    /** The first visible text view showing exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view of this type, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest clickable view around it; it must be on. */
    public static void click(View root, String text) {
        View view = button(root, text);
        if (!view.isEnabled()) {
            throw new AssertionError(text + " is off");
        }
        view.performClick();
        idle();
    }

    /** Whether the button showing this text can be tapped. */
    public static boolean enabled(View root, String text) {
        return button(root, text).isEnabled();
    }

    private static View button(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the licence dialog's OK and returns the activity's window content. */
    public static View accept(TimerActivity activity) {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity.getWindow().getDecorView();
    }

    /** One heartbeat of the timer manager, then the posted screen updates. */
    public static void tick(TimerManager manager, int count) {
        for (int i = 0; i < count; i++) {
            manager.refresh();
            idle();
        }
    }

    /** Stops a run and drops the manager, as a new process would start without one. */
    public static void release() {
        if (TimerManager.isInitialized()) {
            TimerManager manager = TimerManager.getInstance();
            synchronized (manager) {
                if (manager.isStarted()) {
                    manager.toggleRun();
                }
                manager.release();
            }
        }
    }
}
