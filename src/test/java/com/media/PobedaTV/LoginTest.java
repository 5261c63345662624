/*
 * Drives LoginActivity and the AppUtils helpers under Robolectric. The prefs helper reads the test
 * application's default shared preferences, which Robolectric resets between tests, so each test
 * starts from an empty store. The tests check the fresh form and theme, that the remember checkbox
 * is saved, the result-code rule that ends the process, that Enter is swallowed in the login
 * fields, and the date, text and group helpers.
 */
package com.media.PobedaTV;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.rest.ApiClient;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

// The login screen as far as it runs with "" hidden strings. It is built with create()/start() only:
// onResume starts ConfigFetchThread, whose ConnectionCheckTask stops on isNetworkConnected (a hidden
// service name). All of this area's preference keys are "" at run time, so they share one entry.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void loginScreenShowsEmptyFormWithFirstTextSize() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).create().start().get();
		// Factor1 matches text-size level 1, the level that appAppUtilsRulesTheJobsUse gets for an
		// unset preference.
		assertEquals(R.style.Theme_Factor1, a.getThemeResId());
		assertEquals("", ((EditText) a.findViewById(R.id.editText1)).getText().toString());
		assertEquals("", ((EditText) a.findViewById(R.id.editText2)).getText().toString());
		assertFalse(((CheckBox) a.findViewById(R.id.checkBox1)).isChecked());
		// The activity registers itself as ApiClient's context while it is being created.
		assertSame(a, ApiClient.getInstance().getContext());
	}

	@Test
	public void rememberCheckboxSavesItsState() {
		// create() alone is enough, since the checkbox listener is in place by then.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).create().get();
		CheckBox box = a.findViewById(R.id.checkBox1);
		// Each click writes the new checked state as a Boolean, so the second click stores false
		// again.
		box.performClick();
		assertEquals(true, prefs().getAll().get(""));
		box.performClick();
		assertEquals(false, prefs().getAll().get(""));
	}

	@Test
	public void returnFromMainScreenExitsOnlyOnResult33() {
		// The killed-process record is global, so it is cleared to keep an earlier kill from
		// passing the check below.
		ShadowProcess.clearKilledProcesses();
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).create();
		LoginActivity a = c.get();
		Bundle state = new Bundle();
		c.saveInstanceState(state);
		// Before any return from the main screen, the saved flag is false.
		assertFalse(state.getBoolean(""));
		// Neither request code 33 with RESULT_CANCELED nor request 5 with RESULT_OK ends the
		// process: only the result code 33 counts, as the last call shows.
		a.onActivityResult(33, Activity.RESULT_CANCELED, null);
		a.onActivityResult(5, Activity.RESULT_OK, null);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		c.saveInstanceState(state);
		assertTrue(state.getBoolean(""));   // no auto-login after coming back from the main screen
		a.onActivityResult(5, 33, null);    // the main screen's exit item
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void enterInLoginFieldsIsSwallowed() {
		// visible() attaches the window so that requestFocus can succeed.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).create().start().visible().get();
		for (int id : new int[] {R.id.editText1, R.id.editText2}) {
			EditText field = a.findViewById(id);
			field.setText("ab");
			assertTrue(field.requestFocus());
			// Both the down and the up event are consumed, and focus and text stay unchanged, so
			// Enter neither moves on nor submits.
			assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
			assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
			assertTrue(field.isFocused());
			assertEquals("ab", field.getText().toString());
		}
	}

	@Test
	public void appUtilsRulesTheJobsUse() {
		// text-size level behind Theme_FactorN: empty pref -> 1, anything else -> 9 (all other names are "")
		assertEquals(1, AppUtils.getTextSizeLevel(RuntimeEnvironment.getApplication()));
		// commit() writes at once, so the next read already sees the value.
		prefs().edit().putString("", "big").commit();
		assertEquals(9, AppUtils.getTextSizeLevel(RuntimeEnvironment.getApplication()));
		assertEquals("joe", AppUtils.trimAndStrip(" \tjoe \n"));
		// day start: midnight (time zone "" is GMT) of the given second
		long s = 1700000000L;
		// The result is milliseconds since the epoch: 1700000000 s is 19675 whole days (1699920000
		// s) plus 80000 s, so the expected value is 1699920000000, which is divisible by 86400000.
		long day = AppUtils.toDayStartDate(s).getTime();
		assertEquals(0, day % 86400000L);
		assertTrue(day <= s * 1000 && s * 1000 - day < 86400000L);
		// archive window: the last 14 days, not the future
		long now = System.currentTimeMillis() / 1000;
		assertTrue(AppUtils.isRecentTimestamp(now - 86400));
		// Fifteen days back lies outside the 14-day window, and one hour ahead is rejected as
		// future.
		assertFalse(AppUtils.isRecentTimestamp(now - 15 * 86400));
		assertFalse(AppUtils.isRecentTimestamp(now + 3600));
		// group position: two fixed heads, else by id, unknown -> first
		ArrayList<ChannelGroup> groups = new ArrayList<>();
		// The list holds ids 7 and 9 at positions 0 and 1.
		for (int id : new int[] {7, 9}) {
			ChannelGroup g = new ChannelGroup();
			g.setChannelId(id);
			groups.add(g);
		}
		// The two fixed ids map to positions 0 and 1 whatever the list holds; id 9 is found at 1,
		// and 42 is absent and falls back to 0.
		assertEquals(0, AppUtils.indexOfGroupById(groups, 5668));
		assertEquals(1, AppUtils.indexOfGroupById(groups, 5669));
		assertEquals(1, AppUtils.indexOfGroupById(groups, 9));
		assertEquals(0, AppUtils.indexOfGroupById(groups, 42));
	}
}
