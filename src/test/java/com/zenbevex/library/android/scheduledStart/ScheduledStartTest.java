/*
 * Exercises the scheduled-start screens and the schedule runner under Robolectric. Each test
 * creates the TimerManager singleton first, either through open() or through createManager. It
 * then edits schedules through the list activity, its detail activity or the options view, and
 * checks the stored schedules, the dialogs shown or the events the manager reports. View ids are
 * derived as a parent id times 255 plus a child number. Dialog steps idle the main looper after
 * each confirmation.
 */
package com.zenbevex.library.android.scheduledStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenbevex.library.android.util.DeviceInfoCollector;
import com.zenbevex.library.android.util.Screen;
import com.zenbevex.library.android.util.SportsTimerStorage;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.TimerEventListener;
import com.zenbevex.library.manager.TimerManager;
import com.zenbevex.library.manager.TimerMode;
import com.zenbevex.library.schedule.DayPlan;
import com.zenbevex.library.schedule.Repeat;
import com.zenbevex.library.schedule.Schedule;
import com.zenbevex.library.schedule.ScheduleManager;
import com.zenbevex.library.schedule.Weekday;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScheduledStartTest {

	/** Schedule row i of the list has id 51000+i; its check box, remove button and text area follow from it. */
	private static final int ROW = ScheduledStartPanel.listIdBase * 255;

	@After
	public void releaseManager() {
		// Some tests fail before a manager exists, so the manager is released only when one was
		// created.
		if (TimerManager.isInitialized()) TimerManager.getInstance().release();
	}

	@Test
	public void scheduleListIsEditedButNotKeptInFreeMode() {
		ActivityController<ScheduledStartSettingsPart1Fragment> list = open();
		// Row i has id ROW + i; with one schedule, row 1 is the "Add more..." entry, which then
		// moves down to ROW + 2.
		list.get().findViewById(ROW + 1).performClick();              // "Add more..." after the default schedule
		list.get().findViewById(ROW + 2).performClick();              // and again: three schedules
		// (ROW + i) * 255 + 2 is row i's check box, and (ROW + i) * 255 is its remove button.
		list.get().findViewById((ROW + 1) * 255 + 2).performClick();  // disable the second
		list.get().findViewById((ROW) * 255).performClick();          // remove the first
		File xml = new File(TimerManager.getInstance().getSettings().getInternalDir(), "scheduled_start.xml");

		// Three schedules minus the removed first leaves two.
		assertEquals(2, TimerManager.getInstance().getScheduleManager().runCount());
		// Two schedule rows plus the "Add more..." row.
		assertEquals(3, ((ViewGroup) list.get().findViewById(ScheduledStartPanel.listIdBase)).getChildCount());
		// After the first row is removed, the disabled schedule moves up to row 0, so row 0's box
		// is clear and row 1's is ticked.
		assertFalse(((CheckBox) list.get().findViewById(ROW * 255 + 2)).isChecked());
		assertTrue(((CheckBox) list.get().findViewById((ROW + 1) * 255 + 2)).isChecked());
		list.pause().stop().destroy();
		assertFalse(xml.exists());                                    // the licence gate keeps free edits off the disk
	}

	@Test
	public void aRecreatedScheduleListLeavesTheOldListAlone() {
		ActivityController<ScheduledStartSettingsPart1Fragment> list = open();
		View old = list.get().findViewById(ScheduledStartPanel.listIdBase);
		ViewGroup oldRoot = (ViewGroup) old.getParent();
		// recreate destroys the activity and builds a new one, as happens on rotation.
		list.recreate();                                              // as on rotation
		TimerManager.getInstance().getScheduleManager().getRun(0).setName("Evening");
		// The old list is still in place in the old root after the rename.
		assertEquals(old, oldRoot.getChildAt(0));                     // only the new list is rebuilt
		// The renamed schedule shows up in the new list without any further action.
		assertTrue(Screen.texts(list.get().findViewById(ScheduledStartPanel.listIdBase)).toString().contains("Evening"));
	}

	@Test
	public void detailPageEditsAreStoredInTheSchedule() throws Exception {
		ActivityController<ScheduledStartSettingsPart1Fragment> list = open();
		// The default presets file has to exist on disk before the detail page can list and load
		// it.
		presetsFile(TimerManager.getInstance().getSettings().getDefaultPresetsFile().getName());
		File other = presetsFile("other.tmr");
		// (ROW + 0) * 255 + 3 is the first row's text area, which opens the detail page.
		list.get().findViewById(ROW * 255 + 3).performClick();        // open the first schedule
		// The detail activity is built from the intent that the list activity started, so it
		// receives the same extras.
		ActivityController<ScheduledStartSettingsPart1Fragment.DetailsActivity> details = Robolectric.buildActivity(
				ScheduledStartSettingsPart1Fragment.DetailsActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
		ViewGroup detail = details.get().findViewById(ScheduledStartPanel.detailIdBase);

		detail.getChildAt(0).performClick();
		find(dialog().getWindow().getDecorView(), EditText.class).setText("Morning");
		ok();
		detail.getChildAt(1).performClick();
		((DatePickerDialog) dialog()).updateDate(2031, 2, 4);
		ok();
		detail.getChildAt(2).performClick();
		pick(3);                                                      // 3 weeks
		detail.getChildAt(3).performClick();
		ListView files = find(dialog().getWindow().getDecorView(), ListView.class);
		// The list order depends on the folder's contents, so the entry is found by its name
		// instead of by a fixed position.
		for (int i = 0; i < files.getCount(); i++)
			if ("other.tmr".equals(files.getItemAtPosition(i))) files.performItemClick(null, i, i);
		ok();
		detail.getChildAt(4).performClick();
		pick(2);                                                      // first preset
		detail.getChildAt(5).performClick();
		pick(Repeat.EVERY_RUN.getCode());

		ViewGroup days = (ViewGroup) detail.getChildAt(6);
		ViewGroup day = (ViewGroup) days.getChildAt(0);               // day type, hours, "Add hour..."
		((ViewGroup) day.getChildAt(0)).getChildAt(1).performClick();
		pick(Weekday.TUESDAY.getIndex());
		day.getChildAt(2).performClick();
		// Each "Add hour..." tap inserts an hour row before itself, so after the first tap the
		// button moves to child 3.
		day.getChildAt(3).performClick();                             // hours 08:00 08:00 08:00
		setTime((ViewGroup) day.getChildAt(1), 7, 15);
		setTime((ViewGroup) day.getChildAt(2), 18, 30);
		((ViewGroup) day.getChildAt(3)).getChildAt(0).performClick(); // remove the third hour
		// The "Add execution day..." entry becomes day plan 1 in the same position, so child 1 is
		// then the new day.
		days.getChildAt(1).performClick();                            // "Add execution day..."
		((ViewGroup) ((ViewGroup) days.getChildAt(1)).getChildAt(0)).getChildAt(1).performClick();
		pick(Weekday.FRIDAY.getIndex());
		// The schedule is read only after both screens have been closed.
		details.pause().stop().destroy();
		list.pause().stop().destroy();

		Schedule s = TimerManager.getInstance().getScheduleManager().getRun(0);
		Calendar date = Calendar.getInstance();
		date.setTimeInMillis(s.getDate());
		assertEquals("Morning", s.getName());
		// Packing year, month and day into one number compares all three at once: 2031 * 10000 + 2
		// * 100 + 4 = 20310204.
		assertEquals(2031 * 10000 + 2 * 100 + 4, date.get(Calendar.YEAR) * 10000 + date.get(Calendar.MONTH) * 100 + date.get(Calendar.DAY_OF_MONTH));
		assertEquals(3, s.getWeeks());
		assertEquals(other.getAbsolutePath(), s.getPresetsFile().getAbsolutePath());
		assertEquals(2, s.getPresetStartId());
		assertEquals(Repeat.EVERY_RUN, s.getRepeatMode());
		assertEquals(2, s.getDayCount());
		assertEquals(Weekday.TUESDAY, s.getDayPlan(0).getDay());
		assertEquals(2, s.getDayPlan(0).getHourCount());
		// 7:15 is 7 * 3600 + 15 * 60 = 26100 seconds after midnight.
		assertEquals(7 * 3600 + 15 * 60, s.getDayPlan(0).getHourSeconds(0).intValue());
		assertEquals(18 * 3600 + 30 * 60, s.getDayPlan(0).getHourSeconds(1).intValue());
		assertEquals(Weekday.FRIDAY, s.getDayPlan(1).getDay());
		// A newly added day plan keeps its default hour.
		assertEquals(DayPlan.defaultSeconds, s.getDayPlan(1).getHourSeconds(0).intValue());
	}

	@Test
	public void detailPageOfAScheduleWhosePresetsFileIsGoneFallsBackToTheDefault() throws Exception {
		ActivityController<ScheduledStartSettingsPart1Fragment> list = open();
		File gone = presetsFile("gone.tmr");
		Schedule s = TimerManager.getInstance().getScheduleManager().getRun(0);
		s.setPresetsFile(gone);
		// The schedule now points at a file that no longer exists.
		assertTrue(gone.delete());
		list.get().findViewById(ROW * 255 + 3).performClick();        // open the first schedule
		ActivityController<ScheduledStartSettingsPart1Fragment.DetailsActivity> details = Robolectric.buildActivity(
				ScheduledStartSettingsPart1Fragment.DetailsActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
		// The detail page still builds all seven rows.
		assertEquals(7, ((ViewGroup) details.get().findViewById(ScheduledStartPanel.detailIdBase)).getChildCount());
		// Opening the page replaced the missing file with the default one.
		assertEquals(TimerManager.getInstance().getSettings().getDefaultPresetsFile(), s.getPresetsFile());
	}

	@Test
	public void optionsViewListsComingStartsOfTwoSchedulesInTimeOrder() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		createManager(host);
		String[] presets = presetNames(presetsFile(TimerManager.getInstance().getSettings().getDefaultPresetsFile().getName()));
		ScheduleManager schedules = TimerManager.getInstance().getScheduleManager();
		// Week days after today, so every start of both weeks is still to come.
		int today = LocalDate.now().getDayOfWeek().getValue() - 1;
		// A runs weekly, starts at preset 0, and has day plans today + 3 at 9:00 and today + 1 at
		// 18:00.
		Schedule a = plan(schedules.getRun(0), "A", Repeat.WEEKLY, 0, today + 3, 9, today + 1, 18);
		// B's second day plan starts at the same time as A's: both runs are kept, A's first.
		Schedule b = plan(schedules.newRun(), "B", Repeat.DAILY, presets.length - 1, today + 2, 10, today + 1, 18);
		// Keyed by start time in milliseconds, the map's values come out in time order.
		TreeMap<Long, String> expected = new TreeMap<Long, String>();
		expect(expected, a, presets.length);
		expect(expected, b, presets.length);

		final List<View> clicked = new ArrayList<View>();
		ScheduledStartPanel panel = new ScheduledStartPanel(host, schedules);
		// The options view with id 5 gets ids 5 * 255 + 1 = 1276 for "Schedule" and 5 * 255 + 2
		// for "View next events"; the activate control is (5 * 255) * 255 + 1.
		host.setContentView(panel.buildOptionsView(5, 4, true, false, new View.OnClickListener() {
			public void onClick(View v) { clicked.add(v); }
		}));
		host.findViewById(5 * 255 + 1).performClick();                // "Schedule"
		// The "Schedule" button only calls the supplied listener.
		assertEquals(1, clicked.size());
		host.findViewById((5 * 255) * 255 + 1).performClick();        // "Activate"
		host.findViewById(5 * 255 + 2).performClick();                // "View next events"
		// The events dialog holds its rows in view 66. Row i has id 67 + i, with its two texts at
		// (67 + i) * 255 + 1 and + 2.
		ViewGroup events = dialog().findViewById(66);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < events.getChildCount(); i++)
			shown.add(text(events, (67 + i) * 255 + 1) + " | " + text(events, (67 + i) * 255 + 2));
		assertEquals(new ArrayList<String>(expected.values()), shown);

		host.findViewById((5 * 255) * 255 + 1).performClick();        // deactivate: the queue goes
		host.findViewById(5 * 255 + 2).performClick();
		// Once deactivated, a single row holds the notice instead of the events.
		assertEquals("Scheduled Start is not activated", text(dialog().findViewById(66), 67 * 255 + 1));
	}

	@Test
	public void scheduledStartLoadsItsPresetAndStartsThenTakesTheNext() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		createManager(host);
		TimerManager manager = TimerManager.getInstance();
		String[] presets = presetNames(presetsFile(manager.getSettings().getDefaultPresetsFile().getName()));
		// The schedule thread adds events while the test thread reads the list, so a copy-on-write
		// list keeps the two apart.
		final List<String> events = new CopyOnWriteArrayList<String>();
		manager.addEventListener(new Recorder(events));
		// Recording starts from an empty list after the listener is added.
		events.clear();

		Calendar first = Calendar.getInstance();
		// The first start is three seconds away, which leaves time to toggle activation below.
		first.add(Calendar.SECOND, 3);
		Schedule s = manager.getScheduleManager().getRun(0);
		s.setWeeks(1);
		s.setPresetStartId(1);
		s.setRepeatMode(Repeat.EVERY_RUN);
		DayPlan day = s.getDayPlan(0);
		// Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. (d + 5) % 7 maps Monday = 2
		// to 0 and Sunday = 1 to 6, matching the Monday-based Weekday index.
		day.setDay(Weekday.fromIndex((first.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		// The start time in seconds since midnight, as DayPlan stores hours.
		int seconds = first.get(Calendar.HOUR_OF_DAY) * 3600 + first.get(Calendar.MINUTE) * 60 + first.get(Calendar.SECOND);
		day.setHourAt(0, seconds);
		// A second start two seconds after the first.
		day.addHour(seconds + 2);
		host.setContentView(new ScheduledStartPanel(host, manager.getScheduleManager()).buildOptionsView(5, 4, true, false, null));
		View activate = host.findViewById((5 * 255) * 255 + 1);
		activate.performClick();
		// Waits up to 100 × 10 ms for the schedule thread to sleep toward its first start, so the
		// toggles below meet a thread that is already waiting.
		for (int i = 0; i < 100 && manager.getScheduleManager().getThread().getState() != Thread.State.TIMED_WAITING; i++) Thread.sleep(10);
		activate.performClick();                                      // off and on again: one schedule runs, not two
		activate.performClick();

		// Allows up to 15 seconds for the four expected events.
		long end = System.currentTimeMillis() + 15000;
		while (events.size() < 4 && System.currentTimeMillis() < end) Thread.sleep(100);
		// The extra half second lets any duplicate run add events, which would make the exact list
		// check fail.
		Thread.sleep(500);
		// EVERY_RUN moves from preset 1 to preset 2 for the second start, and each load comes
		// before its start.
		assertEquals(java.util.Arrays.asList("load " + presets[1], "start", "load " + presets[2], "start"), events);
		assertTrue(manager.isStarted());
	}

	// ---- screens and files

	private static ActivityController<ScheduledStartSettingsPart1Fragment> open() {
		// The manager is created with the activity as context before setup, so the manager already
		// exists when the activity is created.
		ActivityController<ScheduledStartSettingsPart1Fragment> c = Robolectric.buildActivity(ScheduledStartSettingsPart1Fragment.class);
		createManager(c.get());
		return c.setup();
	}

	private static void createManager(Activity activity) {
		// Creates the TimerManager singleton from the activity's device information and app
		// storage.
		TimerManager.create(DeviceInfoCollector.collectDeviceInfo(activity), new SportsTimerStorage(activity));
	}

	/** Writes the current presets into a .tmr beside the default one, as the app's backup does. */
	private static File presetsFile(String name) throws Exception {
		TimerManager m = TimerManager.getInstance();
		File file = new File(m.getSettings().getDefaultPresetsFile().getParentFile(), name);
		// Saving first means the backup holds the current presets.
		m.saveSettings();
		m.backup(file.getAbsolutePath());
		return file;
	}

	private static String[] presetNames(File file) throws Exception {
		// The probe schedule exists only to read the file's preset names.
		Schedule probe = new Schedule(file, null, null, TimerManager.getInstance().getSettings());
		return probe.loadPresetNames();
	}

	/**
	 * Each schedule gets two weeks and two day plans with one hour each; day numbers are wrapped
	 * by modulo 7.
	 */
	private static Schedule plan(Schedule s, String name, Repeat repeat, int startId, int day1, int hour1, int day2, int hour2) {
		s.setName(name);
		s.setWeeks(2);
		s.setRepeatMode(repeat);
		s.setPresetStartId(startId);
		s.getDayPlan(0).setDay(Weekday.fromIndex(day1 % 7));
		s.getDayPlan(0).setHourAt(0, hour1 * 3600);
		DayPlan second = new DayPlan();
		second.setDay(Weekday.fromIndex(day2 % 7));
		second.setHourAt(0, hour2 * 3600);
		s.addDayPlan(second);
		return s;
	}

	/** Each day plan once a week from today on; WEEKLY moves the preset on per week, DAILY per day plan. */
	private static void expect(TreeMap<Long, String> expected, Schedule s, int presets) {
		for (int week = 0; week < s.getWeeks(); week++)
			for (int p = 0; p < s.getDayCount(); p++) {
				DayPlan d = s.getDayPlan(p);
				// Weekday indexes are Monday-based from 0, so + 1 gives java.time's DayOfWeek
				// value, which is 1 for Monday.
				LocalDate date = LocalDate.now().with(java.time.temporal.TemporalAdjusters.nextOrSame(DayOfWeek.of(d.getDay().getIndex() + 1))).plusWeeks(week);
				long time = date.atTime(LocalTime.ofSecondOfDay(d.getHourSeconds(0))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
				// WEEKLY moves on once per week. DAILY moves on per day plan: with two plans, week
				// 1 and plan 1 give step 1 * 2 + 1 = 3.
				int step = s.getRepeatMode() == Repeat.WEEKLY ? week : week * s.getDayCount() + p;
				while (expected.containsKey(time)) time++;
				// The preset id wraps modulo the preset count, in the same text format as the
				// events dialog.
				expected.put(time, s.getName() + " - ID: " + (s.getPresetStartId() + step) % presets + " | Time: " + new Date(time));
			}
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static void ok() {
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the button posted, so the next dialog or the stored value is ready.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the picker wheel to index, as a finger would, then confirms. */
	private static void pick(int index) {
		// 33333 is the picker's id inside the dialog.
		NumberPicker picker = dialog().findViewById(33333);
		// Calls the change listener directly with the old and new values, as turning the wheel
		// would.
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), index);
		ok();
	}

	private static void setTime(ViewGroup hourRow, int hour, int minute) {
		// The hour row's second child opens the time picker.
		hourRow.getChildAt(1).performClick();
		((TimePickerDialog) dialog()).updateTime(hour, minute);
		ok();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search that returns the root itself on a match; unlike Screen.first, it also
	 * searches views that are not visible.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	/** Notes which preset the manager loads and when a run starts. */
	private static final class Recorder implements TimerEventListener {
		private final List<String> events;
		Recorder(List<String> events) { this.events = events; }
		public void onLapsUpdated(Sequence laps) { events.add("load " + laps.getName()); }
		public void onStart() { events.add("start"); }
		public void onModeSelected(TimerMode mode) { }
		public void onStop() { }
		public void onReset() { }
		public void onTick() { }
		public void onPause() { }
		public void onFinish() { }
	}
}
