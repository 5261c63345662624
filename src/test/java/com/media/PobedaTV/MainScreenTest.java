/*
 * Opens PobedaTVActivity through its full setup and inspects what it builds: the tab specs through
 * ShadowTabHost, the checked radio button, the activities it starts for a result and its options
 * menu. open, shownTab and checked are the shared helpers. The last test calls the Settings
 * quality listener directly to see where a chosen value is stored.
 */
package com.media.PobedaTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.media.PobedaTV.rest.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabHost;

// The main screen (PobedaTVActivity). Robolectric's TabHost keeps the tab specs without starting their
// activities, so onCreate runs to its end here; in the app the Channels tab's ChannelsActivity stops in
// its own onCreate (other area). The About dialog, Settings (but for its quality listener), the main
// menu (MenuDialog), the confirmation dialogs and the player chooser stop on hidden strings (see the
// report), so they have no test here.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static PobedaTVActivity open() {
		// setup() runs the activity from create to resume, so the tab host and radio listeners are
		// ready when a test starts.
		return Robolectric.buildActivity(PobedaTVActivity.class).setup().get();
	}

	private static ShadowTabHost.ShadowTabSpec shownTab(PobedaTVActivity a) {
		// The current TabSpec's shadow is extracted to read its indicator label, icon and content
		// intent, which the real TabSpec does not expose.
		return Shadow.extract(shadowOf(a.getTabHost()).getCurrentTabSpec());
	}

	private static int checked(PobedaTVActivity a) {
		return ((RadioGroup) a.findViewById(R.id.radiogroup)).getCheckedRadioButtonId();
	}

	// Job 6: the main screen keeps the parent code, opens on the Channels tab with its button checked
	@Test
	public void mainScreenOpensOnChannelsTabAndKeepsParentCode() {
		// Set before opening, because onCreate copies the code into the default preferences, as
		// checked next.
		ApiClient.getInstance().setParentCode("4321");
		PobedaTVActivity a = open();
		// The null default makes a missing write fail instead of matching by chance.
		assertEquals("4321", PreferenceManager.getDefaultSharedPreferences(a).getString("", null));
		assertEquals(0, a.getTabHost().getCurrentTab());
		assertEquals(R.id.btnLiveTV, checked(a));
		ShadowTabHost.ShadowTabSpec channels = shownTab(a);
		assertEquals(a.getString(R.string.channels), channels.getIndicatorLabel());
		assertNotNull(channels.getIndicatorIcon());
		// The tab content is an intent naming ChannelsActivity; Robolectric keeps it without
		// starting the activity.
		assertEquals(ChannelsActivity.class.getName(), channels.getContentAsIntent().getComponent().getClassName());
	}

	// Job 6: the radio bar switches the tabs; Settings opens the settings screen (request 0) and the
	// button of the shown tab stays checked
	@Test
	public void radioBarSwitchesTabsAndOpensSettings() {
		PobedaTVActivity a = open();
		// The shadow records the activities started for a result, in order.
		ShadowActivity shadow = shadowOf(a);

		a.findViewById(R.id.btnAbout).performClick();
		assertEquals(1, a.getTabHost().getCurrentTab());
		ShadowTabHost.ShadowTabSpec about = shownTab(a);
		assertEquals(a.getString(R.string.about), about.getIndicatorLabel());
		assertEquals(AboutActivity.class.getName(), about.getContentAsIntent().getComponent().getClassName());

		a.findViewById(R.id.btnSettings).performClick();
		// getNextStartedActivityForResult removes the entry it returns, so later calls see only
		// newer launches.
		ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
		assertEquals(Settings.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(0, settings.requestCode);
		// After Settings opens, the checked button goes back to the shown tab's button, and the
		// tab does not change.
		assertEquals(R.id.btnAbout, checked(a));
		assertEquals(1, a.getTabHost().getCurrentTab());

		a.findViewById(R.id.btnLiveTV).performClick();
		assertEquals(0, a.getTabHost().getCurrentTab());
		a.findViewById(R.id.btnSettings).performClick();
		assertNotNull(shadow.getNextStartedActivityForResult());
		assertEquals(R.id.btnLiveTV, checked(a));
		assertEquals(0, a.getTabHost().getCurrentTab());
		// The one launch was already taken above, so a second entry would mean a single click
		// opened Settings twice.
		assertNull("one settings screen per click", shadow.getNextStartedActivityForResult());
	}

	// Job 7: the options menu always offers About and Exit; Exit leaves with result 33 (the login
	// screen's cue to end the program)
	@Test
	public void optionsMenuExitLeavesWithResult33() {
		PobedaTVActivity a = open();
		// RoboMenu starts empty; onPrepareOptionsMenu fills it, About with id 4 and Exit with id
		// 3.
		Menu menu = new RoboMenu(a);
		a.onPrepareOptionsMenu(menu);
		assertEquals(a.getString(R.string.about), menu.findItem(4).getTitle());
		assertEquals(a.getString(R.string.exit), menu.findItem(3).getTitle());

		// A bare RoboMenuItem with id 3 is enough for the activity to treat it as Exit; true means
		// the item was handled.
		assertTrue(a.onOptionsItemSelected(new RoboMenuItem(3)));
		// The result code is read from the shadow after setResult, and the activity is finishing.
		assertEquals(33, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	// Settings' quality list: the chosen quality goes through setMultipleSettings to the value Settings
	// shows it from (getConfig().getInterval()), not to the stream server
	@Test
	public void chosenQualityIsReadBackBySettings() {
		ActivityController<Settings> c = Robolectric.buildActivity(Settings.class);
		// create() throws part way through, but the activity object still serves as the Context
		// for the preferences and the listener.
		try { c.create(); } catch (RuntimeException stop) {}	// findPreference("") is null: a hidden key
		// Two detached ListPreferences with values 3 and 5 are handed to the listener's
		// constructor.
		ListPreference zone = new ListPreference(c.get()), start = new ListPreference(c.get());
		zone.setValue("3");
		start.setValue("5");
		// true means the new value is accepted.
		assertTrue(new QualityPreferenceListener(c.get(), zone, start).onPreferenceChange(null, "2500"));
		assertEquals(2500, ApiClient.getInstance().getSettings().getConfig().getInterval());
		// Checks that the quality did not go to the stream server setting as well.
		assertNotEquals("2500", ApiClient.getInstance().getStreamServer());
	}
}
