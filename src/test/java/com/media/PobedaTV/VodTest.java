/*
 * Tests VOD browsing in ChannelsActivity and the Video types behind it: page turning by keys, grid
 * tiles and flings, the film dialog and its code prompt, the page-number dialog, search, Video
 * parcelling and part replacement in VideoAdapter. vod() prepares each activity, the reflection
 * helpers fill and read its private fields, and film() builds Videos through a Parcel. Results are
 * read from the latest toast text, the latest dialog and private fields such as vodPage and
 * selectedVideoId. idle() moves the main looper clock forward, so posted and delayed work runs
 * before each check.
 */
package com.media.PobedaTV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.media.PobedaTV.adapters.VideoAdapter;
import com.media.PobedaTV.adapters.VideoGridAdapter;
import com.media.PobedaTV.base.Video;
import com.media.PobedaTV.rest.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

// VOD jobs (issue 7). ChannelsActivity.onCreate cannot finish on this host (PobedaTVApp cast, then the hidden
// colour in EpgAdapter), so each test takes an un-created activity with the VOD layout and gives it the two
// fields onCreate would set (restClient, vodGrid); requests then go out with "" URLs and come back empty.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VodTest.TextToast.class)
public class VodTest {
	// A text toast has its view on the device (the manifest targets SDK 23; AppUtils.showToast sets its text
	// size); the host's Toast gives none, so it gets the device's shape here: a LinearLayout with a TextView.
	@Implements(Toast.class)
	public static class TextToast extends ShadowToast {
		@Implementation
		@Override
		protected View getView() {
			// A toast that already has a view keeps it; only view-less text toasts get the built
			// layout.
			if (super.getView() != null) {
				return super.getView();
			}
			LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
			layout.addView(new TextView(RuntimeEnvironment.getApplication()));
			return layout;
		}
	}

	/**
	 * getDeclaredField finds private fields, but only those declared on ChannelsActivity itself,
	 * not on its superclasses.
	 */
	private static Field field(String name) throws Exception {
		Field f = ChannelsActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static ChannelsActivity vod() throws Exception {
		// get() without create() leaves onCreate unrun; the lines below set up by hand what the
		// tests need.
		ChannelsActivity a = Robolectric.buildActivity(ChannelsActivity.class).get();
		a.setContentView(R.layout.channels_main_layout);
		field("restClient").set(a, ApiClient.getInstance());
		field("vodGrid").set(a, a.findViewById(R.id.vod_grid));
		a.setListenersRegistered(true);
		a.switchToVod();
		return a;
	}

	private static int page(ChannelsActivity a) throws Exception {
		return field("vodPage").getInt(a);
	}

	// A film as the server list would give it (Video's own Parcel order): id, name, genre ... link, favorite, priority.
	private static Video film(int id, String link) {
		// The writes must follow Video's read order exactly; a field written out of order would be
		// read into the wrong member.
		Parcel p = Parcel.obtain();
		p.writeInt(id);
		p.writeString("Film " + id);
		p.writeString("Drama");
		p.writeString("");
		p.writeInt(0);
		p.writeInt(0);
		p.writeInt(0);
		p.writeString("");
		p.writeString("About " + id);
		p.writeString("");
		p.writeString(link);
		// The favourite flag is written as one byte, matching how the parcel reads it back.
		p.writeByte((byte) 0);
		p.writeInt(0);
		// Rewinds the parcel so that createFromParcel reads from the first field.
		p.setDataPosition(0);
		return Video.CREATOR.createFromParcel(p);
	}

	private static GridView grid(ChannelsActivity a, Video... films) {
		// getVideoList returns the vodGrid that vod() put into the activity, so a new adapter here
		// changes what the activity sees.
		GridView grid = ChannelsActivity.getVideoList(a);
		grid.setAdapter(new VideoGridAdapter(a, new java.util.ArrayList<Video>(Arrays.asList(films))));
		return grid;
	}

	private static boolean key(ChannelsActivity a, int code) {
		// onKey is called directly with the grid as the view, and only with ACTION_DOWN events.
		return a.onKey(ChannelsActivity.getVideoList(a), code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private static void idle() {
		// Advances the main looper's clock by 400 ms and runs every task due by then.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	@Test
	public void vodModeTurnsPagesUpToTheLimits() throws Exception {
		ChannelsActivity a = vod();
		String first = a.getString(R.string.prev_film_limit), last = a.getString(R.string.next_film_limit);
		assertEquals(5670, ChannelsActivity.getVodCategory(a));
		// keys N/FF and P/REW (one page of films: the server's page count is unknown, so 1)
		assertTrue(key(a, KeyEvent.KEYCODE_N));
		assertEquals(last, ShadowToast.getTextOfLatestToast());
		assertTrue(key(a, KeyEvent.KEYCODE_MEDIA_REWIND));
		assertEquals(first, ShadowToast.getTextOfLatestToast());
		// the prev/next tiles of the grid
		Video prev = new Video(), next = new Video();
		prev.setPrevPage();
		next.setNextPage();
		GridView grid = grid(a, prev, film(1, "x"), next);
		// Position 2 is the next tile and position 0 the previous one; both end in limit toasts.
		a.onItemClick(grid, null, 2, 2);
		assertEquals(last, ShadowToast.getTextOfLatestToast());
		a.onItemClick(grid, null, 0, 0);
		assertEquals(first, ShadowToast.getTextOfLatestToast());
		// a fling: to the left is the next page, to the right the previous; a vertical one does nothing
		VodGestureListener fling = new VodGestureListener(a, null);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0);
		// From x 300 to x 50 with a velocity of -900 is a leftward fling, which means the next
		// page.
		assertTrue(fling.onFling(down, MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 50, 120, 0), -900, 0));
		assertEquals(last, ShadowToast.getTextOfLatestToast());
		// From x 300 to x 550 with a velocity of +900 is a rightward fling, which means the
		// previous page.
		assertTrue(fling.onFling(down, MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 550, 80, 0), 900, 0));
		assertEquals(first, ShadowToast.getTextOfLatestToast());
		int shown = ShadowToast.shownToastCount();
		// The move is 20 px sideways but 300 px down, with purely vertical velocity, so it returns
		// false and shows no toast.
		assertFalse(fling.onFling(down, MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 320, 400, 0), 0, 900));
		assertEquals(shown, ShadowToast.shownToastCount());
		// None of the attempts above moved the page beyond 1.
		assertEquals(1, page(a));
	}

	@Test
	public void filmDialogRequestsTheChosenFilm() throws Exception {
		ChannelsActivity a = vod();
		// A film with a non-empty link is requested as soon as its dialog is confirmed; the
		// empty-link case is in protectedFilmAsksForTheCode.
		a.setCurrentVideo(film(43, "http://film"));
		// Id 2 builds the film dialog from the current video.
		VodFilmDialog d = (VodFilmDialog) a.onCreateDialog(2);
		d.show();
		assertEquals("Film 43", ((TextView) d.findViewById(R.id.title)).getText().toString());
		assertEquals("Drama", ((TextView) d.findViewById(R.id.genre)).getText().toString());
		d.cancel(); // Back: nothing is asked for
		idle();
		// Cancelling leaves selectedVideoId at 0, so nothing was requested.
		assertEquals(0, field("selectedVideoId").getInt(a));
		a.setCurrentVideo(film(44, "http://film"));
		// onPrepareDialog refreshes the reused dialog with the current video, as it happens when
		// the dialog is opened again.
		a.onPrepareDialog(2, d); // opened again, for another film
		d.show();
		idle();
		assertEquals("Film 44", ((TextView) d.findViewById(R.id.title)).getText().toString());
		// The focus target has focus once the dialog is shown, and clicking it closes the dialog
		// and selects the film.
		assertTrue(VodFilmDialog.getFocusTarget(d).isFocused());
		VodFilmDialog.getFocusTarget(d).performClick();
		assertFalse(d.isShowing());
		idle();
		assertEquals(44, field("selectedVideoId").getInt(a));
	}

	@Test
	public void protectedFilmAsksForTheCode() throws Exception {
		ChannelsActivity a = vod();
		a.setCurrentVideo(film(45, ""));
		VodFilmDialog d = (VodFilmDialog) a.onCreateDialog(2);
		d.show();
		VodFilmDialog.getFocusTarget(d).performClick();
		idle();
		assertEquals(0, field("selectedVideoId").getInt(a)); // not before the code
		// The latest dialog is the code prompt, a separate dialog from the film dialog.
		AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(code != d && code.isShowing());
		((EditText) code.findViewById(R.id.password)).setText("1234");
		// The positive button with a code entered is what finally selects film 45.
		code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(45, field("selectedVideoId").getInt(a));
	}

	@Test
	public void pageNumberDialogKeepsToThePageCount() throws Exception {
		ChannelsActivity a = vod();
		GridView grid = grid(a, film(5, "x"));
		// A long click on a film opens the page-number dialog with the page count, which is 1
		// here.
		new ChannelsItemLongClickListener(a).onItemLongClick(grid, null, 0, 0);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.enter_vod_page_number, 1), ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		EditText number = (EditText) d.findViewById(R.id.channel);
		assertEquals("1", number.getText().toString());
		// DEL empties the field; typing 7 exceeds the count of 1, so the field goes back to 1.
		number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", number.getText().toString());
		number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
		assertEquals("1", number.getText().toString()); // above the page count: set back to it
		// Enter closes the dialog and leaves the page at 1.
		number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertFalse(d.isShowing());
		assertEquals(1, page(a));
	}

	@Test
	public void searchKeepsTheTermAndPagesWithIt() throws Exception {
		ChannelsActivity a = vod();
		// Two rounds: " ab " is rejected as too short, then " matrix " is accepted.
		for (String text : new String[] { " ab ", " matrix " }) {
			a.showVodSearchDialog(); // the parent menu's "search VOD"
			idle();
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.search_text)).setText(text);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			if (text.equals(" ab ")) { // too short: only a toast
				assertTrue(ShadowToast.showedToast(a.getString(R.string.search_string_short)));
				assertEquals(5670, ChannelsActivity.getVodCategory(a));
			}
		}
		// The category reads 6003 only after the accepted search; the short term left it at 5670.
		assertEquals(6003, ChannelsActivity.getVodCategory(a)); // the pages that follow are of the search
		// The term is stored trimmed.
		assertEquals("matrix", AppUtils.loadLastSearch(a));
		// Entering the same category reopens the search dialog filled with the last term.
		ChannelsActivity.handleModeChange(a, 6003); // the genre "Search" starts from the last term
		idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("matrix", ((EditText) d.findViewById(R.id.search_text)).getText().toString());
		// Fast-forward also hits the next-page limit, since the search results have one page.
		assertTrue(key(a, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
		assertEquals(a.getString(R.string.next_film_limit), ShadowToast.getTextOfLatestToast());
	}

	// A film passed on in a Parcel (intent or saved state) keeps the server's priority
	@Test
	public void filmParcelKeepsPriority() throws Exception {
		Video film = new Video();
		film.fromJson(new JSONObject("{\"\":5}"));	// every key is "" at run time: each number field gets 5
		Parcel p = Parcel.obtain();
		// A round trip through writeToParcel and CREATOR checks that priority is written and read
		// in matching order.
		film.writeToParcel(p, 0);
		p.setDataPosition(0);
		assertEquals(5, Video.CREATOR.createFromParcel(p).getPriority());
	}

	// A film replaced in the play list by its parts: the parts keep their order in its place
	@Test
	public void replacedFilmKeepsTheOrderOfItsParts() {
		VideoAdapter list = new VideoAdapter(RuntimeEnvironment.getApplication(),
				new java.util.ArrayList<Video>(Arrays.asList(film(1, ""), film(2, ""), film(3, ""))));
		// The film to replace is a new object with id 2, not the list's own instance, so it is
		// found by value rather than by identity.
		list.updateVideo(new java.util.ArrayList<Video>(Arrays.asList(film(21, ""), film(22, ""))), film(2, ""));
		int[] ids = new int[list.getCount()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = list.getItem(i).getId();
		assertArrayEquals(new int[] { 1, 21, 22, 3 }, ids);
	}
}
