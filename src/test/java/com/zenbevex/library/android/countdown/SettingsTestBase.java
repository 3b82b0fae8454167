package com.zenbevex.library.android.countdown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.SportsTimerStorage;
import com.zenbevex.library.manager.TimerManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Creates the TimerManager the way the app does, and opens settings pages through the real
 * details activity.
 */
public abstract class SettingsTestBase {
	protected TimerManager manager;
	protected Activity details;
	protected PreferencesFragment fragment;

	@Before
	public void createManager() {
		// The sound rows prepare their players; each file plays for a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		manager = TimerManager.create(DeviceInfoCollector.collectDeviceInfo(host), new SportsTimerStorage(host));
	}

	@After
	public void releaseManager() {
		manager.release();
	}

	/** Opens the page of menu entry index in the single-pane details activity. */
	protected void open(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsPart1Fragment.DetailsActivity.class).putExtra("index", index);
		details = Robolectric.buildActivity(SettingsPart1Fragment.DetailsActivity.class, intent).setup().get();
		fragment = (PreferencesFragment) details.getFragmentManager().findFragmentById(android.R.id.content);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first TextView under root whose text contains the given text, or null. */
	protected static TextView findText(View root, String text) {
		return findText(root, text, false);
	}

	/** The first TextView under root whose text is the given text, or null. */
	protected static TextView label(View root, String text) {
		return findText(root, text, true);
	}

	private static TextView findText(View root, String text, boolean exact) {
		if (root instanceof TextView) {
			String shown = ((TextView) root).getText().toString();
			if (exact ? shown.equals(text) : shown.contains(text)) {
				return (TextView) root;
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = findText(group.getChildAt(i), text, exact);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view of the given type under root, or null. */
	protected static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected View page() {
		return fragment.getView();
	}

	/** Clicks the row of the current page that shows the given text. */
	protected void click(String text) {
		click(page(), text);
	}

	/** Clicks the row under root that shows the given text. */
	protected static void click(View root, String text) {
		View view = label(root, text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** In the open file chooser, clicks the list entry of the given name. */
	protected static void choose(String name) {
		ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	protected static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	protected static void confirm() {
		press(DialogInterface.BUTTON_POSITIVE);
	}
}
