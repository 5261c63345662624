/*
 * Robolectric tests that take a built but never created ChannelsActivity and drive single parts of
 * it directly: an inflated row's buttons, the groups dialog, the channel number key listener,
 * ChannelListAdapter, GroupSpinnerAdapter and a restored instance state. Results are read from
 * Robolectric's dialog and Toast shadows, and the main looper is idled where a dismissal is
 * queued.
 */
package com.media.PobedaTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.media.PobedaTV.adapters.ChannelListAdapter;
import com.media.PobedaTV.adapters.GroupSpinnerAdapter;
import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.ChannelGroup;
import com.media.PobedaTV.rest.ApiClient;

import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// ChannelsActivity.onCreate stops before the screen is up (hidden colour in EpgAdapter), so these
// tests drive an attached, un-created activity only where its own code gets without onCreate state.
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
	/**
	 * get() without create attaches the activity but runs none of its lifecycle. JUnit makes a new
	 * test object per method, so each test gets a fresh activity.
	 */
	private final ChannelsActivity activity = Robolectric.buildActivity(ChannelsActivity.class).get();

	private static Channel channel(int number, String group) {
		// Sets only the number and group; every other field keeps its default.
		Channel c = new Channel();
		c.setNumber(number);
		c.setGroupName(group);
		return c;
	}

	private static void idle() {
		// Runs the tasks queued on the paused main looper, such as dismissals, before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Job 4 (remove a favourite) from the row's star, and the row's EPG button wired to OpenArchive
	@Test
	public void rowStarOnFavouriteAsksBeforeRemoving() {
		View row = activity.getLayoutInflater().inflate(R.layout.channel_list_item, null);
		Channel c = channel(7, "");
		c.setFavorite(true);
		EpgButton epg = row.findViewById(R.id.epg_button);
		epg.setChannel(c);
		epg.performClick(); // android:onClick="OpenArchive" must find the activity's method
		FavoriteButton star = row.findViewById(R.id.favorite_button);
		star.setChannel(c);
		// Pressing the star on a channel that is already a favourite opens a warning dialog
		// instead of removing it at once.
		star.performClick();

		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning.isShowing());
		assertEquals(activity.getString(R.string.delete_favorite_warning_msg),
				((TextView) warning.findViewById(R.id.delete_favorite_warning_message)).getText().toString());
		assertEquals(activity.getString(R.string.check_not_show_again),
				((CheckBox) warning.findViewById(R.id.delete_favorite_check_not_show_again)).getText().toString());
		// idle lets the negative button's dismissal finish before isShowing is checked.
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(warning.isShowing());
		assertTrue("cancel keeps the favourite", c.isFavorite());
	}

	// Job 2 (groups dialog, dialog 1): it opens; Back closes it without acting on a choice
	@Test
	public void groupsDialogOpensAndBackDoesNothing() {
		activity.showGroupsDialog();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown instanceof ChannelDialog);
		assertTrue(shown.isShowing());
		assertNotNull(ChannelDialog.getGroupList((ChannelDialog) shown));
		shown.cancel(); // no choice made: no group change and no main menu
		idle();
		assertFalse(shown.isShowing());
		// The same dialog is still the latest, so Back opened neither another dialog nor the main
		// menu.
		assertSame(shown, ShadowDialog.getLatestDialog());
	}

	// Job 7 (channel number): the field has no input method, the key listener edits it;
	// Enter runs Start and closes the dialog
	@Test
	public void channelNumberKeysEditAndEnterStarts() {
		View layout = activity.getLayoutInflater().inflate(R.layout.channel_select_dlg, null);
		EditText field = layout.findViewById(R.id.channel);
		// The field starts with 3 before the listener is attached.
		field.append("3");
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
		dialog.show();
		ChannelNumberKeyListener keys = new ChannelNumberKeyListener(activity, field, dialog);

		// A digit's key down is consumed and appended, while a key up is not consumed and changes
		// nothing, so the text becomes 34 and not 345.
		assertTrue(keys.onKey(field, KeyEvent.KEYCODE_4, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4)));
		assertFalse(keys.onKey(field, KeyEvent.KEYCODE_5, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5)));
		assertEquals("34", field.getText().toString());
		keys.onKey(field, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("3", field.getText().toString());
		keys.onKey(field, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		// The second delete runs on an already empty field and leaves it empty without failing.
		keys.onKey(field, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", field.getText().toString());
		// Letter keys are not consumed, so the field stays empty.
		assertFalse(keys.onKey(field, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

		// no number: Start does nothing
		keys.onKey(field, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertNull(ShadowToast.getLatestToast());
		// With an empty field, Enter still closes the dialog even though nothing starts.
		assertFalse(dialog.isShowing());
		// a number with no such channel in the list: "channel not found"
		dialog.show();
		keys.onKey(field, KeyEvent.KEYCODE_9, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9));
		// DPAD_CENTER acts like Enter. The activity's list has no channel 9, so channel_not_found
		// shows and the dialog closes again.
		keys.onKey(field, KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(activity.getString(R.string.channel_not_found), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	// Rules of the channel list rows: a separator row per group caption (compared by text, as parsed
	// captions are separate objects), numbers count channels only, and an EPG update refreshes the
	// row of its channel
	@Test
	public void channelListSeparatorsNumbersAndEpgUpdate() {
		String news = "News", sport = "Sport";
		ArrayList<Channel> data = new ArrayList<>();
		data.add(channel(11, news));
		// new String makes an equal but separate caption, so channel 12 joins News only if
		// captions are compared with equals.
		data.add(channel(12, new String(news)));
		data.add(channel(21, sport));
		ChannelListAdapter adapter = new ChannelListAdapter(activity, data);

		// 3 channels + 2 separators = 5 rows: News separator, 11, 12, Sport separator, 21, at
		// positions 0 to 4.
		assertEquals(5, adapter.getCount());
		assertFalse(adapter.isEnabled(0));
		assertEquals(news, adapter.getItem(0).getGroupName());
		assertTrue(adapter.isEnabled(1));
		assertFalse(adapter.isEnabled(3));
		assertEquals(sport, adapter.getItem(3).getGroupName());
		// Numbers count channels only, from 1 in row order: 1 gives 11, 2 gives 12, 3 gives 21,
		// and 4 is past the end, which gives null.
		assertEquals(11, adapter.getChannelByNumber(1).getNumber());
		assertEquals(12, adapter.getChannelByNumber(2).getNumber());
		assertEquals(21, adapter.getChannelByNumber(3).getNumber());
		assertNull(adapter.getChannelByNumber(4));

		Channel epg = channel(21, sport);
		epg.setCurrentTitle("Match");
		epg.setStartTime(1000);
		epg.setEndTime(2000);
		// The update is matched by channel number 21, changes the row at position 4 and returns
		// that position; the unknown number 99 returns -1.
		assertEquals(4, adapter.updateChannel(epg));
		Channel row = adapter.getItem(4);
		assertEquals("Match", row.getCurrentTitle());
		assertEquals(1000, row.getStartTime());
		assertEquals(2000, row.getEndTime());
		assertEquals(-1, adapter.updateChannel(channel(99, sport)));

		adapter.clearAll();
		adapter.add(channel(31, news));
		// The count is 1, just the added channel, with no News separator inserted after clearAll.
		assertEquals(0, adapter.getCount() - 1);
		assertTrue("separators go with clearAll", adapter.isEnabled(0));
		assertEquals(31, adapter.getChannelByNumber(1).getNumber());
	}

	// Job 1 after the screen is recreated in VOD mode (3000, under the hidden mode key): the channel
	// list reply finds no list to fill and leaves the screen as it is
	@Test
	public void channelListReplyInRestoredVodModeChangesNothing() {
		Bundle saved = new Bundle();
		saved.putInt("", 3000);
		activity.onRestoreInstanceState(saved);
		// Feeds the client's current data as if a channel list reply had arrived. The test needs
		// this not to throw and TV mode to stay off.
		activity.updateChannelLists(ApiClient.getInstance().getData());
		assertFalse(activity.isTvMode());
	}

	// Rule of the groups dialog: which row is checked for the current group
	@Test
	public void groupPositionOfCurrentGroup() {
		ArrayList<ChannelGroup> groups = new ArrayList<>();
		// Ids are added in this order. findPosition returns the index of the matching id, so 41
		// gives 3, and an absent id gives 0.
		for (int id : new int[] { 5668, 5669, 40, 41 }) {
			ChannelGroup g = new ChannelGroup();
			g.setChannelId(id);
			groups.add(g);
		}
		GroupSpinnerAdapter adapter = new GroupSpinnerAdapter(activity, groups);
		assertEquals(4, adapter.getCount());
		assertEquals(0, adapter.findPosition(5668));
		assertEquals(1, adapter.findPosition(5669));
		assertEquals(3, adapter.findPosition(41));
		assertEquals("unknown group: first row", 0, adapter.findPosition(77));
	}
}
