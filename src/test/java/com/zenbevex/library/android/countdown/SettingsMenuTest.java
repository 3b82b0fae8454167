/*
 * Checks that the settings menu lists seven entries and that choosing one shows the right page,
 * both in the default configuration, where the menu starts DetailsActivity with the entry's index,
 * and in landscape, where the details fragment inside the menu activity is replaced. PAGE_TEXT is
 * indexed by menu position and holds a text that only that entry's page shows, which is how each
 * page is recognised. The remaining tests open single pages through open(index) and click their
 * rows to check the intents they start: mail, web links, the scheduled start screen and the help
 * page.
 */
package com.zenbevex.library.android.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zenbevex.library.IdRes;
import com.zenbevex.library.android.activity.HtmlLiteActivity;
import com.zenbevex.library.android.scheduledStart.ScheduledStartSettingsPart1Fragment;
import com.zenbevex.library.manager.Sequence;
import com.zenbevex.library.manager.SettingsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest extends SettingsTestBase {
	/** A text that only the page of each menu entry shows. */
	static final String[] PAGE_TEXT = { "Reset all", "Report a bug", "What's new", "Versions", "Using the timer",
			"How to use this app", "Download \"Workout Timer\"" };

	/**
	 * performItemClick needs a row view, so one is built from the adapter for that position, and
	 * the position also serves as the item id.
	 */
	private static void clickEntry(Activity menu, int position) {
		ListView list = find(menu.getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	@Test
	public void singlePaneStartsTheDetailsActivityWithEachEntrysPage() {
		Activity menu = Robolectric.buildActivity(SettingsPart1Fragment.class).setup().get();
		assertEquals(7, find(menu.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
		for (int i = 0; i < 7; i++) {
			clickEntry(menu, i);
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(SettingsPart1Fragment.DetailsActivity.class.getName(), started.getComponent().getClassName());
			// The started intent must carry the clicked position as its index extra. The details
			// activity is then built from that same intent, so its fragment shows the page for
			// that entry.
			assertEquals(i, started.getIntExtra("index", -1));
			fragment = (PreferencesFragment) Robolectric.buildActivity(SettingsPart1Fragment.DetailsActivity.class, started)
					.setup().get().getFragmentManager().findFragmentById(android.R.id.content);
			assertNotNull(PAGE_TEXT[i], findText(page(), PAGE_TEXT[i]));
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void twoPaneReplacesTheDetailsFragment() {
		Activity menu = Robolectric.buildActivity(SettingsPart1Fragment.class).setup().get();
		// Entries are clicked from 6 down to 0. After each click, the fragment at IdRes.details
		// must report that choice and show the matching page text.
		for (int i = 6; i >= 0; i--) {
			clickEntry(menu, i);
			fragment = (PreferencesFragment) menu.getFragmentManager().findFragmentById(IdRes.details);
			assertEquals(i, fragment.getCurrentChoice());
			assertNotNull(PAGE_TEXT[i], findText(page(), PAGE_TEXT[i]));
		}
		// In two-pane mode none of the seven clicks starts an activity.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void settingsPageScheduleRowOpensTheScheduledStart() {
		open(0);
		click("Schedule");
		assertEquals(ScheduledStartSettingsPart1Fragment.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackSendsAMailAndTheWebLinksOpenViewIntents() {
		SettingsBase settings = manager.getSettings();
		open(1);
		click("Feedback");
		// The feedback row starts a chooser whose wrapped intent is a multiple-attachment mail
		// addressed to the support address.
		Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals(settings.getSupportEmail(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// The row labelled with the STATE_RUNNING string opens a VIEW intent whose data is
		// settings.getTitle(). On page 6, the row labelled with the STATE_SKIPPED string opens the
		// STATE_READY string.
		click(settings.getStringSetting(SettingsBase.STATE_RUNNING));
		Intent rate = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(settings.getTitle(), rate.getDataString());

		open(6);
		click(settings.getStringSetting(SettingsBase.STATE_SKIPPED));
		Intent more = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(settings.getStringSetting(SettingsBase.STATE_READY), more.getDataString());
	}

	@Test
	public void pagesShowTheirContentAndHelpOpensTheGuiPage() {
		open(3);
		// Page 3 must show the title of every preset in the manager's list.
		for (Object preset : manager.getPresetList()) {
			assertNotNull(findText(page(), ((Sequence) preset).title()));
		}
		// Clicks on the info page must not unlock anything.
		for (int i = 0; i < 7; i++) {
			findText(page(), "Versions").performClick();
		}
		// Seven clicks on the Versions text must leave the manager inactive and must not create
		// the external directory.
		assertFalse(manager.isActive());
		assertFalse(manager.getSettings().getExternalDir().exists());

		open(6);
		assertNotNull(findText(page(), "The free version of \"Sports timer\" has these limitations"));

		open(5);
		click("Help");
		Intent help = shadowOf(details).getNextStartedActivity();
		assertEquals(HtmlLiteActivity.class.getName(), help.getComponent().getClassName());
		// The help intent is passed to a newly built HtmlLiteActivity, and the page it loads must
		// contain the Skip moves to text.
		Activity page = Robolectric.buildActivity(HtmlLiteActivity.class, help).setup().get();
		assertNotNull(findText(page.getWindow().getDecorView(), "Skip moves to"));
	}
}
