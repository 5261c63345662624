/*
 * Robolectric tests of the archive screen. They build ArchiveActivity and run each action through
 * untilLoad, so the programme load that fails after the checked steps does not end the test. They
 * then assert on the days gallery, the channel gallery's visibility, Toast counts and the pie
 * menu's slice mapping. The pie tests lay a PieMenu out at its measured size, draw it into a
 * bitmap and send synthetic touches at computed angles.
 */
package com.media.PobedaTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.media.PobedaTV.base.Program;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

	// Loading the programmes (loadPrograms) stops in ProgramDatabase.open: the hidden database
	// name is "" and getDatabasePath("") throws. The steps before it are what these tests check.
	private static void untilLoad(Runnable job) {
		// Only StringIndexOutOfBoundsException is swallowed, so any other exception still fails
		// the test and shows if loading stops somewhere else.
		try {
			job.run();
		} catch (StringIndexOutOfBoundsException stop) {
			// the hidden-string stop, see above
		}
	}

	private static ArchiveActivity open() {
		ActivityController<ArchiveActivity> controller = Robolectric.buildActivity(ArchiveActivity.class);
		// The activity is returned even though creation ends early, and start and resume are never
		// run.
		untilLoad(controller::create);
		return controller.get();
	}

	private static long dayStart(int daysFromToday) {
		// Converts days to seconds at 86400 per day, so daysFromToday = -14 subtracts 1209600.
		// toDayStartDate is given seconds, and getTime returns that day's start in milliseconds.
		return AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 + 86400L * daysFromToday).getTime();
	}

	private static String[] label(Gallery days, int position) {
		// Renders the cell at a position without a recycled view and splits its text at the line
		// break into weekday and date.
		return ((TextView) days.getAdapter().getView(position, null, days)).getText().toString().split("\n");
	}

	// Open the archive screen: the days gallery runs from today-14 to today+2, today selected,
	// each day shown as weekday and date
	@Test
	public void openScreenShowsDaysAroundToday() {
		ArchiveActivity activity = open();
		Gallery days = activity.findViewById(R.id.days_gallery);
		// 17 = 14 past days + today + 2 future days, which puts today at index 14.
		assertEquals(17, days.getCount());
		assertEquals(new Date(dayStart(-14)), days.getAdapter().getItem(0));
		assertEquals(new Date(dayStart(2)), days.getAdapter().getItem(16));
		assertEquals(14, days.getSelectedItemPosition());

		String[] today = label(days, 14), weekAgo = label(days, 7), yesterday = label(days, 13);
		assertEquals(2, today.length);
		// Positions 7 and 14 are a week apart, so the weekday matches and the date differs.
		// Positions 13 and 14 are adjacent, so their weekdays differ.
		assertEquals(today[0], weekAgo[0]);
		assertNotEquals(today[1], weekAgo[1]);
		assertNotEquals(today[0], yesterday[0]);
	}

	// Choose a channel: the channel icon and name open and close the channels gallery
	@Test
	public void channelHeaderTogglesChannelsGallery() {
		ArchiveActivity activity = open();
		View gallery = activity.findViewById(R.id.channels_gallery);
		// The gallery starts hidden. The icon click shows it and the name click hides it again,
		// which shows that both headers toggle it.
		assertEquals(View.GONE, gallery.getVisibility());
		activity.findViewById(R.id.channel_icon).performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		activity.findViewById(R.id.channel).performClick();
		assertEquals(View.GONE, gallery.getVisibility());
	}

	// Choose a day: a gallery click sets the day, the buttons and keys step one day and
	// select it in the gallery, and refuse to leave the archive (Toast no_archive)
	@Test
	public void dayStepsFollowGalleryAndStopAtLimits() {
		ArchiveActivity activity = open();
		Gallery days = activity.findViewById(R.id.days_gallery);
		View prev = activity.findViewById(R.id.prev_day), next = activity.findViewById(R.id.next_day);
		String noArchive = activity.getString(R.string.no_archive);

		// Selecting today at 14 and stepping forward reaches 15. untilLoad absorbs the load that
		// each accepted day change starts.
		untilLoad(() -> days.performItemClick(null, 14, 14));
		untilLoad(next::performClick);
		assertEquals(15, days.getSelectedItemPosition());
		// KEYCODE_P and MEDIA_REWIND each step back one day, 15 to 14 to 13, all inside 0..16, so
		// no Toast appears.
		untilLoad(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P)));
		untilLoad(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND)));
		assertEquals(13, days.getSelectedItemPosition());
		assertEquals(0, ShadowToast.shownToastCount());

		// At 16, the last day, both the next button and MEDIA_NEXT are refused, which makes two
		// Toasts. These calls run outside untilLoad, so a refused step must not start a load.
		untilLoad(() -> days.performItemClick(null, 16, 16));
		next.performClick();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
		assertEquals(2, ShadowToast.shownToastCount());
		untilLoad(() -> days.performItemClick(null, 0, 0));
		// At position 0 the previous button is refused, which makes the third Toast.
		prev.performClick();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(noArchive, ShadowToast.getTextOfLatestToast());
		// Clicking days 16 and 0 did not move the gallery selection, which is still 13 from the
		// last accepted step.
		assertEquals(13, days.getSelectedItemPosition());
	}

	// The seek menu's pie (layout swipe, direction RIGHT as the screen sets it): it draws, and
	// touches from top to bottom give slices 0..4; through ArchiveSwipeListener slice 2 plays
	// (a programme outside the archive gets Toast no_archive), the others seek
	@Test
	public void pieSlicesRunTopToBottomAndMiddleOnePlays() {
		ArchiveActivity activity = open();
		View layout = activity.getLayoutInflater().inflate(R.layout.swipe, null);
		PieMenu menu = layout.findViewById(R.id.swipe);
		// The direction is set before the adapter and the layout pass, matching what the screen
		// does.
		menu.setDirection(Direction.RIGHT);
		PieMenuItem[] items = new PieMenuItem[5];
		for (int i = 0; i < items.length; i++)
			items[i] = new PieMenuItem("", Color.DKGRAY, Color.WHITE, null, null);
		menu.setAdapter(new PieMenuAdapter(items));

		// A default Program is used, and playing it counts as outside the archive, which gives the
		// Toast seen at slice 2.
		ArchivePlayButton button = new ArchivePlayButton(activity, null);
		button.setProgram(new Program());
		ArchiveSwipeListener swipe = new ArchiveSwipeListener(activity, 0, button);
		// Gives the activity a popup holding this layout before any slice result is handled.
		ArchiveActivity.setPopupWindow(activity, new PopupWindow(layout));
		List<Integer> slices = new ArrayList<>();
		List<Integer> toasts = new ArrayList<>();
		menu.setOnSliceClickListener((info, option) -> {
			slices.add(option);
			swipe.onResult(info, option);
			// The Toast count is sampled after each result. It stays 0 for slices 0 and 1, becomes
			// 1 at slice 2, and does not rise for the seeking slices.
			toasts.add(ShadowToast.shownToastCount());
		});

		// UNSPECIFIED lets the layout pick its own size, which then becomes its bounds.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		layout.measure(unspecified, unspecified);
		layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
		// Drawing the full pie into a bitmap must finish without throwing.
		menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));

		RectF bounds = menu.getMenuBounds();
		// Touches use a radius of two thirds of the bounds' width around the point at the left
		// edge and mid height, where a RIGHT menu's fan starts.
		float radius = bounds.width() * 2 / 3, centreY = menu.getHeight() / 2f;
		// Angles 72, 36, 0, -36 and -72 are 36 degrees apart, one per slice of a 180-degree fan of
		// five. For example, 72 degrees gives y = centreY - radius * 0.951, near the top.
		for (int degrees = 72; degrees >= -72; degrees -= 36) {
			double angle = Math.toRadians(degrees);
			// y is subtracted because screen y grows downward, so positive angles land above the
			// centre.
			float x = (float) (radius * Math.cos(angle)), y = centreY - (float) (radius * Math.sin(angle));
			// A DOWN followed by an UP at the same point makes one slice click.
			menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		}
		assertEquals(List.of(0, 1, 2, 3, 4), slices);
		assertEquals(List.of(0, 0, 1, 1, 1), toasts);
		assertEquals(activity.getString(R.string.no_archive), ShadowToast.getTextOfLatestToast());
	}

	private static PieMenu pie(Direction direction, int slices) {
		// Builds a standalone menu on the application context, outside any activity layout.
		PieMenu menu = new PieMenu(RuntimeEnvironment.getApplication());
		menu.setDirection(direction);
		PieMenuItem[] items = new PieMenuItem[slices];
		for (int i = 0; i < slices; i++)
			items[i] = new PieMenuItem("", Color.DKGRAY, Color.WHITE, null, null);
		menu.setAdapter(new PieMenuAdapter(items));
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		menu.measure(unspecified, unspecified);
		menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
		return menu;
	}

	// The pie in its other directions: an UP menu's middle slice, whose wedge holds straight down,
	// takes a touch there, and a LEFT menu's centre disc is cut out of its own (left) half
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieMiddleSliceAndCentreFollowTheDirection() {
		// NATIVE graphics mode makes draw write real pixels, which the alpha checks at the end
		// depend on.
		PieMenu up = pie(Direction.UP, 3);
		List<Integer> slices = new ArrayList<>();
		up.setOnSliceClickListener((info, option) -> slices.add(option));
		// The point sits on the vertical midline, two thirds down the bounds, and must land in
		// slice 1 of three.
		float x = up.getMenuBounds().width() / 2, y = up.getMenuBounds().height() * 2 / 3;
		up.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		up.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals(List.of(1), slices);

		PieMenu left = pie(Direction.LEFT, 3);
		Bitmap drawn = Bitmap.createBitmap(left.getWidth(), left.getHeight(), Bitmap.Config.ARGB_8888);
		left.draw(new Canvas(drawn));
		// For LEFT the centre lies on the last column, width - 1, at mid height.
		int centreX = left.getWidth() - 1, centreY = left.getHeight() / 2;
		assertEquals(0, Color.alpha(drawn.getPixel(centreX - 10, centreY)));	// inside the centre disc
		// Two thirds of the width left of the centre lands on the ring, which must be fully
		// opaque.
		assertEquals(255, Color.alpha(drawn.getPixel(centreX - left.getWidth() * 2 / 3, centreY)));	// on the ring
	}
}
