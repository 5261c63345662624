/*
 * Shows a day-by-day programme archive for one TV channel and lets the user seek within a past
 * programme and play it in an external player. onCreate reads the channel, day and programme
 * bounds from intent extras or saved state, builds the channel and day galleries, and then calls
 * loadPrograms. loadPrograms fills the list from the local ProgramDatabase, or asks ApiClient for
 * EPG data. ApiClient answers through onResponse: EPG results are cached and shown in the list,
 * and URL results go to the configured player. When the player returns, onActivityResult moves the
 * seek position forward by the time spent playing. The seek state of each row lives in its
 * ArchivePlayButton and in the adapter's per-position times, and static helpers let the listener
 * classes drive day changes, seeking and popups.
 */
package com.media.PobedaTV;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.media.PobedaTV.adapters.ProgramListAdapter;
import com.media.PobedaTV.base.Channel;
import com.media.PobedaTV.base.Program;
import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ApiListener;
import com.media.PobedaTV.rest.ChannelData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

// archive activity 
public class ArchiveActivity extends Activity implements ApiListener, AdapterView.OnItemClickListener, 
														 AdapterView.OnItemSelectedListener, View.OnKeyListener		

{
	final int defaultStep = 1;
	
	private ListView programsList;

	private ApiClient apiClient;
	private ImageButton prevDayButton;
	private ImageButton nextDayButton;
	private Channel currentChannel;
	private DisplayImageOptions imageOptions;
	/**
	 * Built lazily in onCreateDialog for dialog id 1 and refreshed with archiveDate in
	 * onPrepareDialog. Listener classes reach it through getDialog.
	 */
	private DaysDialog datePicker = null;
	/**
	 * Carried through intent extras and saved state under the same key, so its value survives
	 * recreation.
	 */
	private boolean restoredFlag;
	/**
	 * True when the chosen channel is not enabled (see onChannelChanged). The adapter then
	 * disables its rows, and onItemClick ignores taps.
	 */
	private boolean liveFlag;
	/**
	 * Wall-clock millis recorded when a URL response arrives. onActivityResult subtracts it from
	 * the current time to measure how long the player ran, then resets it to 0.
	 */
	private long lastClickTime;
	/**
	 * Adapter position of the row whose play button was last used; -1 means none.
	 * getSelectedPlayButton and onActivityResult map it back to a visible row.
	 */
	private int selectedPosition;

	/**
	 * Channel number, or -1 when none was given. While it is -1, the swipe menu and URL requests
	 * are skipped.
	 */
	private int channelId;
	/**
	 * Passed to the adapter. updateProgramSelection looks for the programme whose start time
	 * equals this value.
	 */
	long archiveStart;
	/**
	 * Despite the name, updateProgramSelection compares this with a programme's end time, not its
	 * start.
	 */
	long selectedProgramStart;
	/**
	 * Unix seconds for the day being shown. Together with channelId it is the key for the database
	 * cache and for EPG requests.
	 */
	private long archiveDate;

	private Gallery channelsGallery;
	private boolean channelsExpanded = false;
	private Gallery daysGallery;
	
	private PieMenu swipeMenu;

	private Handler handler;

	private ExpanderButton expanderButton = null;
	
	/**
	 * Popup hosting the pie menu. The static getter and setter let the dismiss and slice listeners
	 * read or clear it.
	 */
	private PopupWindow popupWindow;


	/**
	 * Shifts the seek position of the row at an adapter position by delta minutes, using seconds
	 * internally. Example: seek time 0 and start 1000 becomes 1000 first; with delta 1, tStamp is
	 * 1060, which the button and the adapter store. With delta -1, tStamp is 940, which is not
	 * after the start, so the seek time is clamped to 1000.
	 */
	private void seekProgram(int delta, int position)
	{
		ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
		if ((adapter != null) && (position != -1) && (adapter.getItem(position) != null))
		{
			View child;
			// Converts the adapter position into an index among the visible child views. A row
			// scrolled off screen yields no child, so nothing changes. getChildAt returns null for
			// an index equal to the child count, and the null check then covers it.
			int positionInList = position - programsList.getFirstVisiblePosition();

			if ((positionInList >= 0) && (positionInList <= programsList.getChildCount()))
				child = programsList.getChildAt(positionInList);
		    else
		        child = null;

			if (child != null)
			{
				ArchivePlayButton button = (ArchivePlayButton)child.findViewById(R.id.icon);
				SeekBar bar = (SeekBar)child.findViewById(R.id.RewindBar);

				if ((button != null) && (bar != null))
				{
					long programStart;
					programStart = button.getProgram().getStartTime();
					// A seek time of 0 means the row has never been sought, so seeking starts from
					// the programme start.
					if (button.getSeekTime() == 0)
						button.setSeekTime(programStart);

					long tStamp = button.getSeekTime() + delta * 60;
					if (tStamp > button.getProgram().getStartTime())
					{
						button.setSeekTime(tStamp);
						adapter.putPositionTime(position, tStamp);

						// While AppUtils.guardFlag is non-zero, the button's seek time goes back
						// to the programme start, but the adapter keeps tStamp.
						if (AppUtils.guardFlag != 0)
							button.setSeekTime(button.getProgram().getStartTime());
					}
					else
					{
						button.setSeekTime(button.getProgram().getStartTime());
					}
					
					// Bar progress is counted in seconds and changes by delta*60 in both branches
					// above, whether or not the seek time was clamped.
					bar.setProgress(bar.getProgress() + delta * 60);

					TextView text = (TextView)child.findViewById(R.id.begin);
					if (text != null)
					{
						// Progress seconds are turned into millis and formatted with the time zone
						// and pattern held in the string table.
						long timeStamp = bar.getProgress() * 1000L;
						Date date = new Date(timeStamp);
						Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(stringTable[0]));
						calendar.setTime(date);
						SimpleDateFormat format = new SimpleDateFormat(stringTable[1]);

						format.setCalendar(calendar);

						if (text != null)
							text.setText(format.format(date));
					}
				}
			}
		}
	}

	/**
	 * timeStamp is in milliseconds and must equal a day item's Date.getTime() exactly. When
	 * guardFlag is zero, the first match is selected. With no match, the gallery selection is left
	 * alone.
	 */
	private void selectDayByTime(long timeStamp)
	{
		int i1;
		
		i1 = AppUtils.guardFlag;
		DayAdapter adapter = (DayAdapter)daysGallery.getAdapter();
		if (adapter != null)
		{
			int i = 0;
			loop1: while (i < adapter.getCount()) {
				if (adapter.getItem(i) != null)
				{
					if ( adapter.getItem(i).getTime() == timeStamp)
					{
						daysGallery.setSelection(i);
						if (i1 == 0) break loop1;
					}
				}
				i++;
				// With a non-zero guardFlag, only index 0 is examined.
				if (i1 != 0) break loop1;
			}
		}
	}

	/**
	 * Programmes whose start fails AppUtils.isRecentTimestamp get a toast and no menu.
	 */
	private void showSwipeMenu(ArchivePlayButton button)
	{
		if (button != null)
		{
			long programStart;
			programStart = button.getProgram().getStartTime();
			
			if (!AppUtils.isRecentTimestamp(programStart))
			{
				Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.no_archive), Toast.LENGTH_SHORT).show();
				return;
			}

			int[] location = new int[2];
			button.getLocationOnScreen(location);

			Direction direction = Direction.RIGHT;
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.swipe, null);

			swipeMenu = (PieMenu)layout.findViewById(R.id.swipe);

			swipeMenu.setDirection(direction);

			// The position is captured now, so the slice listener acts on this row even if
			// selectedPosition changes while the menu is open.
			int position = selectedPosition;

			// Five slices, from top to bottom in icon order: two forward steps, play, and two
			// backward steps. Each slice uses the same pair of colours from the string table.
			PieMenuAdapter swipeMenuAdapter = new PieMenuAdapter(new PieMenuItem[]
			{
				new PieMenuItem(stringTable[16], Color.parseColor(stringTable[12]), Color.parseColor(stringTable[13]), BitmapFactory.decodeResource(getResources(), R.drawable.play_plus2), BitmapFactory.decodeResource(getResources(), R.drawable.play_plus2)),
				new PieMenuItem(stringTable[15], Color.parseColor(stringTable[12]), Color.parseColor(stringTable[13]), BitmapFactory.decodeResource(getResources(), R.drawable.play_plus1), BitmapFactory.decodeResource(getResources(), R.drawable.play_plus1)),
				new PieMenuItem(stringTable[14], Color.parseColor(stringTable[12]), Color.parseColor(stringTable[13]), BitmapFactory.decodeResource(getResources(), R.drawable.play_play), BitmapFactory.decodeResource(getResources(), R.drawable.play_play)),
				new PieMenuItem(stringTable[18], Color.parseColor(stringTable[12]), Color.parseColor(stringTable[13]), BitmapFactory.decodeResource(getResources(), R.drawable.play_minus1), BitmapFactory.decodeResource(getResources(), R.drawable.play_minus1)),
				new PieMenuItem(stringTable[17], Color.parseColor(stringTable[12]), Color.parseColor(stringTable[13]), BitmapFactory.decodeResource(getResources(), R.drawable.play_minus2), BitmapFactory.decodeResource(getResources(), R.drawable.play_minus2))
			});

			swipeMenu.setAdapter(swipeMenuAdapter);
			swipeMenu.setOnSliceClickListener(new ArchiveSwipeListener(this, position, button));

			// The last argument makes the popup focusable, so it receives key events and can be
			// dismissed by touching outside it.
			popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

			// A background drawable is set because older Android versions need one before a
			// PopupWindow responds to outside touches.
			popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));	
			popupWindow.setOnDismissListener(new ArchiveDismissListener(this));
			
			// Places the menu just right of the button and centres it vertically on the button.
			// Example: button top 400, button height 60, menu height 300 gives y = 400 - 150 + 30
			// = 280.
			popupWindow.showAtLocation(button, Gravity.NO_GRAVITY, location[0] + button.getWidth(), location[1] - (int)(swipeMenu.getMenuBounds().height()) / 2 + button.getHeight() / 2);
		}
	}

	/**
	 * Sends the URL to the player stored by AppUtils.loadDefaultPlayer, using the action and MIME
	 * type from the string table. Request code 3 is the one onActivityResult handles.
	 */
	private void launchPlayer(String url)
	{
		ArchiveTarget target = AppUtils.loadDefaultPlayer(this);

		Uri uri = Uri.parse(url);
		Intent intent = new Intent(stringTable[20]);
		intent.setDataAndType(uri, stringTable[19]);

		// The package and class are both set, so no chooser appears. A missing player raises
		// ActivityNotFoundException, which is shown as a toast.
		intent.setPackage(target.getPackageName());
		intent.setClassName(target.getPackageName(), target.getClassName());
		try
		{
			startActivityForResult(intent, 3);
		}
		catch (ActivityNotFoundException ex)
		{
			Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.url_failed), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Refreshes the channel header for channelId from the main channel list, then puts the given
	 * programmes into the list and restores the selection.
	 */
	private void showPrograms(ArrayList<Program> result)
	{
		int i1;
		i1 = AppUtils.guardFlag;
		{
			unless_1 : for (Channel channel : ApiClient.getInstance().getData().getMainChannels())
			{
				if (i1 != 0) break unless_1;
				
				if ((channelId != -1) && (channel != null))
				{
					if (channel.getNumber() == channelId)
					{
						currentChannel = channel;
						ImageView img = (ImageView)findViewById(R.id.channel_icon);
						if (img != null)
							ImageLoader.getInstance().displayImage(channel.getIconUrl(), img, imageOptions);
						TextView view = (TextView)findViewById(R.id.channel);
						if (view != null)
						{
							SpannableString text = new SpannableString(channel.getName());
							text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
							view.setText(text);
						}
						onChannelInfoUpdated();
						if (i1 == 0) break unless_1;
					}
				}
				if (i1 != 0) break unless_1;
			}
		}

		ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
		
		if (adapter != null)
		{
			adapter.loadPrograms(result, archiveStart, selectedProgramStart);
		}
		// A fresh adapter is built when the list has none, or when guardFlag is non-zero.
		// Otherwise the existing adapter is reloaded in place.
		if ((adapter == null) || (i1 != 0))
		{
			adapter = new ProgramListAdapter(this, result, archiveStart, selectedProgramStart);
		}

		adapter.setItemsDisabled(liveFlag);

		// setAdapter runs even for a reused adapter, which makes the ListView rebuild its rows.
		programsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		updateProgramSelection();
	}

	/**
	 * Checks and selects the row matching archiveStart/selectedProgramStart, falling back to row
	 * 0. A background thread is then started for focusing.
	 */
	private void updateProgramSelection()
	{
		int i1;
		
		i1 = AppUtils.guardFlag;
		int index = -1;
		
		TimeZone.getDefault().getOffset(new Date(System.currentTimeMillis()).getTime());

		ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
		selection: {
			if (adapter != null)
			{
				adapter.clearSelection();
				
				long timeShift = ApiClient.getInstance().getSettings().getConfig().getStartHour();
				long timeShiftOffset = ApiClient.getInstance().getSettings().getConfig().getTimeZone();
				
				loop1: for (int i = 0; i < adapter.getCount(); i++)
				{
					Program program = adapter.getItem(i);
					if (i1 != 0) break selection;
					
					if (program != null)
					{
						AppUtils.sumThree(program.getStartTime() * 1000, timeShiftOffset * 1000 * 60, timeShift * 1000 * 60 * 60);
						AppUtils.sumThree(program.getEndTime() * 1000, timeShiftOffset * 1000 * 60, timeShift * 1000 * 60 * 60);
						
						// Both bounds must match, so a programme that shares only its start time
						// is not chosen.
						if (((archiveStart == program.getStartTime()) && (selectedProgramStart == program.getEndTime())))
						{
							index = i;
							if (i1 == 0) break loop1;
						}
					}
					if (i1 != 0) break loop1;
				}
			}

			// When nothing matches and the list is not empty, the first programme is selected.
			if (index == -1)
			{
				if (programsList.getAdapter().getCount() > 0)
					index = 0;
			}
		}

		// The Handler is created on the calling UI thread, so the runnable can post work back to
		// that thread.
		Handler selectionHandler = new Handler();

		if (index != -1)
		{
			programsList.setItemChecked(index, true);
			programsList.setSelection(index);
		}

		// An empty list gets no focus thread.
		if (programsList.getAdapter() == null){return;}
		if (programsList.getAdapter().getCount() > 0){
		ArchiveDelayedFocusRunnable runnable = new ArchiveDelayedFocusRunnable(this, selectionHandler);
		Thread thread = new Thread(runnable);
		thread.start();
		}
		
	}

	/**
	 * Moves the channel gallery to the first item whose number equals channelId. An unknown id
	 * leaves the gallery unchanged.
	 */
	private void selectChannel(int channelId)
	{
		int i1;
		
		i1 = AppUtils.guardFlag;
		ChannelGalleryAdapter adapter = (ChannelGalleryAdapter)channelsGallery.getAdapter();
		if (adapter != null)
		{
			loop1: for (int i = 0; i < adapter.getCount(); i++)
			{
				Channel channel = (Channel)adapter.getItem(i);
				if (channel != null)
				{
					if (channel.getNumber() == channelId)
					{
						channelsGallery.setSelection(i);
						if (i1 == 0) break loop1;
					}
				}
				if (i1 != 0) break loop1;
			}
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only the player launched by launchPlayer uses request code 3.
		if (requestCode == 3) 
		{
			// This activity is registered with ApiClient again, so later responses reach it.
			ApiClient.getInstance().setContext(this);
			ApiClient.getInstance().setCallback(this);

			// Elapsed player time in millis. Example: a response at t, with a return at t + 95,400
			// ms, adds 95 s to both the seek time and the bar.
			long delay = System.currentTimeMillis() - lastClickTime;
			lastClickTime = 0;

			ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
			if ((adapter != null) && (selectedPosition != -1) && (adapter.getItem(selectedPosition) != null))
			{
				View child;
				int positionInList = selectedPosition - programsList.getFirstVisiblePosition();

				if ((positionInList >= 0) && (positionInList <= programsList.getChildCount()))
					child = programsList.getChildAt(positionInList);
			    else
			        child = null;

				if (child != null)
				{
					ArchivePlayButton button = (ArchivePlayButton)child.findViewById(R.id.icon);
					SeekBar bar = (SeekBar)child.findViewById(R.id.RewindBar);
					if ((button != null) && (bar != null))
					{
						long timeStamp = button.getSeekTime();
						if (timeStamp == 0)
							timeStamp = button.getProgram().getStartTime();
						// Integer division drops the sub-second remainder.
						timeStamp += delay / 1000;

						button.setSeekTime(timeStamp);

						bar.setProgress(bar.getProgress() + ((int)(delay/1000)));
						
						adapter.putPositionTime(selectedPosition, timeStamp);

						TextView text = (TextView)child.findViewById(R.id.begin);
						if (text != null)
						{
							long time = bar.getProgress() * 1000L;
							Date date = new Date(time);
							Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(stringTable[0]));
							calendar.setTime(date);
							SimpleDateFormat format = new SimpleDateFormat(stringTable[1]);

							format.setCalendar(calendar);

							if (text != null)
								text.setText(format.format(date));
						}
						adapter.notifyDataSetChanged();
					}			
				}
			}

			// The player can return a channel and start time, cast from long to int. If both
			// differ from -1 and the adapter finds that programme, it is checked, selected and
			// focused.
			if (data != null)
			{
				Bundle extras = data.getExtras();
				if (extras != null)
				{
					int rejectedChannelId = (int)extras.getLong(stringTable[25]);
					int rejectedStart = (int)extras.getLong(stringTable[24]);
					if ((rejectedChannelId != -1) && (rejectedStart != -1))
					{
						int index = adapter.findProgramPosition(rejectedChannelId, rejectedStart);
						if (index != -1)
						{
							programsList.setItemChecked(index, true);
							programsList.setSelection(index);
							focusProgramsAsync();

						}
					}
				}
			}
		}
	}
	
	/**
	 * Toggles the channel gallery. Its public void (View) shape is the one that android:onClick
	 * handlers in a layout require.
	 */
	public void ExpandCollapseArchiveChannels(View v)
	{
		channelsExpanded = (channelsExpanded == false) ? true : false;
		
		if (channelsExpanded == false)
		{
			channelsGallery.setVisibility(View.GONE);
			
			if (expanderButton == null) return;
			expanderButton.collapse();
			
			// When guardFlag is non-zero, the collapse path falls through and shows the gallery
			// again.
			if (AppUtils.guardFlag == 0) return;
		}
		channelsGallery.setVisibility(View.VISIBLE);
		if (expanderButton!=null) expanderButton.expand();
	}
	
	public void ExpandCollapseArchiveChannelsName(View v)
	{
		ExpandCollapseArchiveChannels(v);
	}
	
	@Override
	public void onBackPressed() 
	{
    	// Back opens a confirmation dialog instead of finishing at once.
    	ExitArchiveDialog exitDialog = new ExitArchiveDialog(ArchiveActivity.this, ArchiveActivity.this, R.string.exit_archive);
    	exitDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		boolean restored = false;
		int i1;
		i1 = AppUtils.guardFlag;

		// Each theme level falls through to the next one while the guard flag is set
		switch (AppUtils.getTextSizeLevel(getApplicationContext()))
		{
		// Levels 1 to 9 select Theme_Factor1 to Theme_Factor9. Any other level keeps the theme
		// declared for the activity.
		case 1:
			setTheme(R.style.Theme_Factor1);
			if (i1 == 0) break;
		case 2:
			setTheme(R.style.Theme_Factor2);
			if (i1 == 0) break;
		case 3:
			setTheme(R.style.Theme_Factor3);
			if (i1 == 0) break;
		case 4:
			setTheme(R.style.Theme_Factor4);
			if (i1 == 0) break;
		case 5:
			setTheme(R.style.Theme_Factor5);
			if (i1 == 0) break;
		case 6:
			setTheme(R.style.Theme_Factor6);
			if (i1 == 0) break;
		case 7:
			setTheme(R.style.Theme_Factor7);
			if (i1 == 0) break;
		case 8:
			setTheme(R.style.Theme_Factor8);
			if (i1 == 0) break;
		case 9:
			setTheme(R.style.Theme_Factor9);
			break;
		default:
			break;
		}

		// The theme and the window feature must be set before setContentView, which is why they
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_layout);

		apiClient = ApiClient.getInstance();
		// Channel icons are cached in memory and on disk, and are stretched to fill the ImageView.
		imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheInMemory()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		currentChannel = null;
		datePicker = null;
		restoredFlag = false;
		liveFlag = false;
		lastClickTime = 0;
		selectedPosition = -1;

		programsList = (ListView)findViewById(R.id.programs_list);
		programsList.setOnItemClickListener(this);
		programsList.setClickable(true);
		programsList.setOnKeyListener(this);
		programsList.setDivider(new ColorDrawable(0xAA7B7B7B));
		programsList.setDividerHeight(1);

		prevDayButton = (ImageButton)findViewById(R.id.prev_day);
		if (prevDayButton != null)
			prevDayButton.setOnLongClickListener(new ArchiveLongClickListener(this));

		nextDayButton = (ImageButton)findViewById(R.id.next_day);
		if (nextDayButton != null)
			nextDayButton.setOnLongClickListener(new ArchiveLongClickListener(this));

		// A value of -1 means not given. The extras, and then the saved state, can replace these
		// defaults.
		channelId = -1;
		archiveStart = -1;
		selectedProgramStart = -1;
		archiveDate = -1;

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			channelId = extras.getInt(stringTable[6]);
			archiveStart = extras.getLong(stringTable[11]);
			selectedProgramStart = extras.getLong(stringTable[8]);
			archiveDate = extras.getLong(stringTable[3]);
			restoredFlag = extras.getBoolean(stringTable[2]);
			liveFlag = extras.getBoolean(stringTable[9]);
		}

		ApiClient.getInstance().setContext(this);
		ApiClient.getInstance().setCallback(this);

		((ImageButton)findViewById(R.id.prev_day)).setOnClickListener(new PreviousDayClickListener(this));
		((ImageButton)findViewById(R.id.next_day)).setOnClickListener(new NextDayClickListener(this));

		// Saved state is applied after the extras, so a recreated activity resumes its own channel
		// and day rather than the launching intent's values.
		if (savedInstanceState != null)
		{
			// Only onSaveInstanceState writes this as true. When it is set, loading is left to
			// onRestoreInstanceState, which runs after onCreate and calls loadPrograms.
			restored = savedInstanceState.getBoolean(stringTable[10]);
			channelId = savedInstanceState.getInt(stringTable[4]);
			archiveStart = savedInstanceState.getLong(stringTable[5]);
			selectedProgramStart = savedInstanceState.getLong(stringTable[7]);
			archiveDate = savedInstanceState.getLong(stringTable[0]);
			restoredFlag = savedInstanceState.getBoolean(stringTable[2]);
			liveFlag = savedInstanceState.getBoolean(stringTable[9]);
		}

		channelsExpanded = false;
		channelsGallery = (Gallery)findViewById(R.id.channels_gallery);
		channelsGallery.setAdapter(new ChannelGalleryAdapter(this, this, ApiClient.getInstance().getData().getArchiveChannels(), null));
		channelsGallery.setOnItemClickListener(new ArchiveItemClickListener(this));

		selectChannel(channelId);
		// setupDays runs after channelId is known but before any data loads, so the day gallery
		// exists before programmes arrive.
		setupDays();

		if (!restored)
			loadPrograms();

		// When ChannelsActivity.guardToggle is set, guardFlag becomes its value at entry plus one,
		// which changes the branches throughout this class.
		if (ChannelsActivity.guardToggle)
			AppUtils.guardFlag = i1 + 1;
	}

	/**
	 * Moves one calendar day forward, limited to the start of the day two days (172,800 s) ahead.
	 * Example: starting from today's start, two presses succeed and the third shows the no-archive
	 * toast.
	 */
	private void nextDay()
	{
		long unixDateNow = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 + 172800).getTime() / 1000;
		long unixDate = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(archiveDate*1000);

		calendar.add(Calendar.DAY_OF_MONTH, +1);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		// set(year, month, day) leaves the hour fields as they were, so archiveDate keeps its time
		// of day.
		calendar.set(year, month, day);
		unixDate = calendar.getTimeInMillis()/1000;
	
		if (unixDateNow >= unixDate)
		{
			archiveDate = unixDate;
			// selectDayByTime compares milliseconds, so the Calendar millis are passed rather than
			// unixDate.
			selectDayByTime(calendar.getTimeInMillis());
			loadPrograms();
			if (AppUtils.guardFlag == 0) return;
		}
		Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.no_archive), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Drops the cached rows for this channel and day, then requests fresh EPG data. The result
	 * arrives in onResponse.
	 */
	private void refreshEpg()
	{
		ProgramDatabase db = new ProgramDatabase(this).open();
		db.deleteByChannel(channelId, archiveDate);

		db.close();
		ApiClient.getInstance().requestEpg(channelId, archiveDate);
	}

	
	/**
	 * Purges old cache entries using the current time in seconds. A cache hit is shown at once,
	 * and a miss requests EPG data. When guardFlag is non-zero, both happen.
	 */
	private void loadPrograms()
	{
		ProgramDatabase db = new ProgramDatabase(this).open();
		db.deleteOlderThan(System.currentTimeMillis()/1000);
		if (db.hasPrograms(channelId, archiveDate))
		{
			ArrayList<Program> result = db.getPrograms(channelId, archiveDate);
			db.close();
			showPrograms(result);
			if (AppUtils.guardFlag == 0) return;
		}
		db.close();
		ApiClient.getInstance().requestEpg(channelId, archiveDate);
	}
	
	private void previousDay()
	{
		// The lower bound is the start of the day 14 days back, matching the first entry built by
		// setupDays.
		long unixDateThreshold = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 - 86400 * 14).getTime() / 1000;
		long unixDate = 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(archiveDate*1000);

		calendar.add(Calendar.DAY_OF_MONTH, -1);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		calendar.set(year, month, day);
		unixDate = calendar.getTimeInMillis()/1000;
	
		if (unixDate >= unixDateThreshold)
		{
			archiveDate = unixDate;
			selectDayByTime(calendar.getTimeInMillis());
			loadPrograms();
			if (AppUtils.guardFlag == 0) return;
		}
		Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.no_archive), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds the day list from 14 days back to 2 days ahead in 86,400-second steps, which gives 17
	 * entries, then selects today.
	 */
	private void setupDays()
	{
		int i1;
		i1 = AppUtils.guardFlag;
		
		long timeStampNow = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000).getTime() / 1000;

		long timeStamp = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 - 86400 * 14).getTime() / 1000;
		long timeStampFuture = AppUtils.toDayStartDate(System.currentTimeMillis() / 1000 + 86400 * 2).getTime() / 1000;

		ArrayList<Date> items = new ArrayList<Date>();
	
		while (timeStamp <= timeStampFuture)
		{
			Date date = new Date(timeStamp * 1000);
			items.add(date);
			timeStamp += 86400;
			// With a non-zero guardFlag, the method returns after the first entry, before the
			// gallery is set up.
			if (i1 != 0) return;
			if (i1 != 0) break;
		}

		daysGallery = (Gallery)findViewById(R.id.days_gallery);
		daysGallery.setAdapter(new DayAdapter(this, R.layout.day_gallery_item, items));
		daysGallery.setOnItemClickListener(new DayClickListener(this));

		// Today is matched in milliseconds, against the same day-start value that was added to the
		// list.
		selectDayByTime(timeStampNow*1000);
	}

	/**
	 * XORs each char in place with one of five keys chosen by index modulo 5, and returns the
	 * interned result.
	 */
	private static String decrypt(char[] cryptoBuffer)
	{
		int valueLength = cryptoBuffer.length;
		for (int i = 0; valueLength > i; i++)
		{
			char keyChar = cryptoBuffer[i];
			int decryptKey = 0;
			switch (i % 5)
			{
			case 0:
				decryptKey = 0x57;
				break;
			case 1:
				decryptKey = 0x0F;
				break;
			case 2:
				decryptKey = 0x13;
				break;
			case 3:
				decryptKey = 0x3F;
				break;
			default:
				decryptKey = 0x72;
				break;
			}
			keyChar ^= decryptKey;
			cryptoBuffer[i] = keyChar;
		}
		return new String(cryptoBuffer).intern();
	}

	private static char[] toCharBuffer(String cryptoString)
	{
		char[] stringToChar = cryptoString.toCharArray();
		// Single-character input gets one extra XOR with 0x72 before decrypt runs.
		if (stringToChar.length == 1)
			stringToChar[0] ^= 0x72;
		return stringToChar;
	}

	// Encoded strings, decoded when the class is loaded
	private static final String[] stringTable = 
	{
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer("")),
		decrypt(toCharBuffer(""))
	};

	/**
	 * Returns the visible selected row's seek time, or its programme start if it has not been
	 * sought. When no selected row is visible, it returns archiveStart.
	 */
	public long getCurrentArchiveTime()
	{
		long timeStamp = archiveStart;
		ArchivePlayButton button = getSelectedPlayButton();
		if (button != null)
		{
			timeStamp = button.getSeekTime();
			if (timeStamp == 0)
				timeStamp = button.getProgram().getStartTime();
		}
		return timeStamp;
	}
	
	@Override	
	public void onResponse(ChannelData result)
	{
		int i1;
		i1 = AppUtils.guardFlag;

		// A non-empty category listed in ExcludedNames ends the activity with result 1 and extras
		// carrying 34, the category and the subtitle.
		if ((result.getCategory().equals("") == false) && (new ExcludedNames().isListed(result.getCategory())))
		{
			Intent resultIntent = new Intent();

			resultIntent.putExtra(stringTable[21], 34);
			resultIntent.putExtra(stringTable[23], result.getCategory());
			resultIntent.putExtra(stringTable[22], result.getSubtitle());

			setResult(1, resultIntent);			
			// super.finish bypasses this class's finish override, which would replace this result
			// with an empty Intent.
			super.finish();
		}
		else
		{
			// EPG responses update the header, the cache and the list. URL responses start
			// playback.
			switch (result.getLoadState())
			{
			case EPG:
				{
					for (Channel channel : result.getMainChannels())
					{
						if (i1 != 0) return;

						if ((channelId != -1) && (channel != null))
						{
							if (channel.getNumber() == channelId)
							{
								currentChannel = channel;
								ImageView img = (ImageView)findViewById(R.id.channel_icon);
								if (img != null)
									ImageLoader.getInstance().displayImage(channel.getIconUrl(), img, imageOptions);
								TextView view = (TextView)findViewById(R.id.channel);
								if (view != null)
								{
									SpannableString text = new SpannableString(channel.getName());
									text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
									view.setText(text);
								}
								onChannelInfoUpdated();
								if (i1 == 0) break;
							}
						}
						if (i1 != 0) break;
					}

					ProgramDatabase db = new ProgramDatabase(this).open();

					// The programmes are cached under the current channel and day, so the next
					// loadPrograms for that pair can skip the network.
					db.savePrograms(channelId, archiveDate, result.getPrograms());

					db.close();

					ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
					if (adapter != null)
						adapter.loadFromResponse(result, archiveStart, selectedProgramStart);
					if ((adapter == null) || (i1 != 0))
						adapter = new ProgramListAdapter(this, result.getPrograms(), archiveStart, selectedProgramStart);
					
					adapter.setItemsDisabled(liveFlag);

					programsList.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					updateProgramSelection();
					if (i1 == 0) return;
				}
			// With a non-zero guardFlag, the EPG case falls through into this case.
			case URL:
				{
					// This timestamp is the reference point for measuring playback time in
					// onActivityResult.
					lastClickTime = System.currentTimeMillis();

					String url = result.getPreviewUrl();
					// An empty URL produces the URL-failed toast.
					if (url.length() != 0)
					{
						ArchiveTarget target = AppUtils.loadDefaultPlayer(this);

						// Without a stored player, the chooser dialog is shown, and it receives
						// the URL.
						if (target.isPlayerChosen() == false)
						{
							PlayerChooserDialog dialog = new ArchivePlayerChooser(this, this, url);
							dialog.show();
							if (i1 != 0) launchPlayer(url);
						}
						else
						{
							launchPlayer(url);
						}
						if (i1 == 0) return;
					}
					Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.url_failed), Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Maps selectedPosition to the play button in its visible row. Returns null when nothing is
	 * selected or the row is off screen.
	 */
	public ArchivePlayButton getSelectedPlayButton()
	{
		ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
		if ((adapter != null) && (selectedPosition != -1) && (adapter.getItem(selectedPosition) != null))
		{
			View child;
			int positionInList = selectedPosition - programsList.getFirstVisiblePosition();

			if ((positionInList >= 0) && (positionInList <= programsList.getChildCount()))
				child = programsList.getChildAt(positionInList);
		    else
		        child = null;

			if (child != null)
			{
				return (ArchivePlayButton)child.findViewById(R.id.icon);
			}
		}
		return null;
	}

	
	 @Override
	 public boolean dispatchKeyEvent(KeyEvent event)
	 {
		// Only key presses are handled. Key releases and unhandled keys go to the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
			case KeyEvent.KEYCODE_N:
			case KeyEvent.KEYCODE_MEDIA_NEXT:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				nextDay();
				return true;
			case KeyEvent.KEYCODE_P:
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
				previousDay();
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
			{
				// Play keys act on the list's focused row rather than on the last clicked one.
				// Without a playable row, the event reaches the superclass, or the next case when
				// guardFlag is non-zero.
				selectedPosition = -1;
				ProgramListAdapter adapter = (ProgramListAdapter)programsList.getAdapter();
				if (adapter != null)
				{
					int selectedPosition_ = programsList.getSelectedItemPosition();
					if ((selectedPosition_ != -1) && (adapter.getItem(selectedPosition_) != null))
					{
						View child = null;
		
						int positionInList = selectedPosition_ - programsList.getFirstVisiblePosition();
		
						if ((positionInList >= 0) && (positionInList <= programsList.getChildCount()))
							child = programsList.getChildAt(positionInList);
		
						if (child != null)
						{
							ArchivePlayButton button = (ArchivePlayButton)child.findViewById(R.id.icon);
							if (button != null)
							{
								selectedPosition = selectedPosition_;
								playArchive(button.getProgram(), button.getSeekTime());
								return true;
							}
						}
					}
				}

				if (AppUtils.guardFlag == 0) break;
			}
			// Right/Equals and Left/Minus seek the focused row by plus or minus one minute.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_EQUALS:
				seekProgram(1, programsList.getSelectedItemPosition());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_MINUS:
				seekProgram(-1, programsList.getSelectedItemPosition());
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				// Wrap from the first program to the last one
				int selectedPosition_ = programsList.getSelectedItemPosition();
				if ((selectedPosition_ != -1) && (programsList.getCount() > 0) && (selectedPosition_ == 0))
				{
					int lastPosition = programsList.getCount() - 1;
					programsList.setItemChecked(lastPosition, true);
					programsList.setSelection(lastPosition);

					if ((programsList.getAdapter() != null) && (programsList.getAdapter().getCount() > 0))
					{
						Handler selectionHandler = new Handler();
		
						ArchiveDelayedFocusRunnable runnable = new ArchiveDelayedFocusRunnable(this, selectionHandler);
						Thread thread = new Thread(runnable);
						thread.start();
						return true;
					}
				}
			}
			// When the selection is not on the first row, the superclass moves the selection
			// normally.
			break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
			{
				// Wrap from the last program to the first one
				int selectedPosition_ = programsList.getSelectedItemPosition();
				if ((selectedPosition_ != -1) && (programsList.getCount() > 0) && (selectedPosition_ == programsList.getCount() - 1))
				{
					programsList.setItemChecked(0, true);
					programsList.setSelection(0);
					
					if ((programsList.getAdapter() != null) && (programsList.getAdapter().getCount() > 0))
					{
						Handler selectionHandler = new Handler();
		
						// Unlike the Up wrap, this path does not return true, so the event also
						// reaches the superclass.
						ArchiveHandlerRunnable runnable = new ArchiveHandlerRunnable(this, selectionHandler);
						Thread thread = new Thread(runnable);
						thread.start();
					}
				}
			}
			break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	 }
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// Taps are ignored for disabled (live) channels and when no channel is set.
		if ((liveFlag == false) && (adapterView == programsList) && (channelId != -1))
		{
			selectedPosition = position;
			ArchivePlayButton button = (ArchivePlayButton)view.findViewById(R.id.icon);
			if (button != null)
			{
				showSwipeMenu(button);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) 
	{
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{ 
			// Ids 8 and 6 match the items added in onPrepareOptionsMenu.
			case 8:
			{
				showDateDialog();
			}
			break;

			case 6: 
			{
				refreshEpg();
			}
			break;
			
			default: 
			{ 
				return super.onOptionsItemSelected(item); 
			} 
		} 

		return true; 
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		switch (id) 
		{ 
			case 1: 
			{ 
				// Dialog 1 is reused, so the current archiveDate is pushed each time it is shown.
				if (datePicker != null)
				{
					datePicker.setRewindTime(archiveDate);
				}
			}
			break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle out) 
	{
		out.putInt(stringTable[4], channelId);
		out.putLong(stringTable[5], archiveStart);
		out.putLong(stringTable[7], selectedProgramStart);
		out.putLong(stringTable[0], archiveDate);
		// Written as true so that onCreate skips loading on recreation (see the restored flag).
		out.putBoolean(stringTable[10], true);
		out.putBoolean(stringTable[2], restoredFlag);
		out.putBoolean(stringTable[9], liveFlag);
		super.onSaveInstanceState(out);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		// Runs after onCreate and reloads the programmes for the restored channel and day.
		super.onRestoreInstanceState(savedInstanceState);

		channelId = savedInstanceState.getInt(stringTable[4]);
		archiveStart = savedInstanceState.getLong(stringTable[5]);
		selectedProgramStart = savedInstanceState.getLong(stringTable[7]);
		archiveDate = savedInstanceState.getLong(stringTable[0]);

		ApiClient.getInstance().setContext(this);
		ApiClient.getInstance().setCallback(this);

		loadPrograms();
	}

	@Override
	protected void onDestroy() 
	{ 
      setResult(RESULT_OK, null);
		super.onDestroy(); 
	} 

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The menu is rebuilt each time it opens, so items are never duplicated.
		menu.clear();

		menu.add(0, 8, 0, getResources().getString(R.string.day_in_archive));
		menu.add(0, 6, 0,  getResources().getString(R.string.refresh_epg)).setIcon(R.drawable.refresh);
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		int i1;
		// Level 1 and unknown levels keep this default theme.
		int dialog_theme = R.style.Theme_Factor1;
		i1 = AppUtils.guardFlag;
		
		Dialog dialog;
		if (id == 1)
		{
			// Each theme level falls through to the next one while the guard flag is set
			switch (AppUtils.getTextSizeLevel(this))
			{
			case 2:
				dialog_theme = R.style.Theme_Factor2;
				if (i1 == 0) break;
			case 3:
				dialog_theme = R.style.Theme_Factor3;
				if (i1 == 0) break;
			case 4:
				dialog_theme = R.style.Theme_Factor4;
				if (i1 == 0) break;
			case 5:
				dialog_theme = R.style.Theme_Factor5;
				if (i1 == 0) break;
			case 6:
				dialog_theme = R.style.Theme_Factor6;
				if (i1 == 0) break;
			case 7:
				dialog_theme = R.style.Theme_Factor7;
				if (i1 == 0) break;
			case 8:
				dialog_theme = R.style.Theme_Factor8;
				if (i1 == 0) break;
			case 9:
				dialog_theme = R.style.Theme_Factor9;
				break;
			default:
				break;
			}
			ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, dialog_theme);

			// The dialog is seeded with archiveDate, and its cancel listener is given this
			// activity.
			datePicker = new DaysDialog(contextThemeWrapper, archiveDate);
			datePicker.setOnCancelListener(new ArchiveCancelListener(this));

			dialog = datePicker;
		}
		else
		{
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Click handler for a row's play button. The row position comes from the button itself.
	 */
	public void ProgramSelected(View view)
	{
		selectedPosition = -1;
		if (programsList == null) return;
		
		ArchivePlayButton button = (ArchivePlayButton)view;
		
		if (button == null) return;
		selectedPosition = button.getPosition();
		
		if (channelId != -1)
		{
			showSwipeMenu(button);
		}
	}

	public void openOptions()
	{
		openOptionsMenu();
	}
	
	/**
	 * Requests a stream URL for the programme at index. The reply is handled in the URL case of
	 * onResponse.
	 */
	public void selectProgram(int index)
	{
		selectedPosition = index;
		
		if (channelId != -1)
		{
			Program program = (Program)programsList.getAdapter().getItem(index);
			
			if (program != null)
			{	
				ApiClient.getInstance().requestUrl(channelId, program.getStartTime());
			}
		}
	}

	@Override
	public void onRequestStarted(ChannelData result)
	{
	}

	public void onProgramPlayRequested(ArchivePlayButton button)
	{
		selectedPosition = -1;
		if (programsList == null) return;
		
		selectedPosition = button.getPosition();
			
		showSwipeMenu(button);
	}

	/**
	 * Acts only when the channel number changes. It keeps the current day and marks disabled
	 * channels as live.
	 */
	public void onChannelChanged(Channel channel)
	{
		if (channel != null)
		{
			if (channelId != channel.getNumber())
			{
				channelId = channel.getNumber();
				liveFlag = (channel.isEnabled()) ? false : true;
				
				loadPrograms();
			}
		}
	}

	public void onChannelInfoUpdated()
	{
		
	}
	
	/**
	 * A start of 0 means no seek, so the programme start is used. Starts that fail
	 * isRecentTimestamp get the no-archive toast.
	 */
	public void playArchive(Program program, long start)
	{
		if ((program != null) && (start == 0))
		{
			start = program.getStartTime();
		}
		
		if (AppUtils.isRecentTimestamp(start))
		{
			ApiClient.getInstance().requestUrl(channelId, start);
			if (AppUtils.guardFlag == 0) return;
		}
		Toast.makeText(ArchiveActivity.this, getResources().getString(R.string.no_archive), Toast.LENGTH_SHORT).show();
	}
	
    public void showDateDialog() 
    {
    	showDialog(1); 
    }
    
    @Override
    public void finish()
	{
		// Every call through this override finishes with result 1 and an Intent with no extras.
		Intent data = new Intent();
		setResult(1, data);
		super.finish();
	}
	
	/**
	 * The handler is kept in a field and shared with the runnable, which runs on a new thread.
	 */
	public void focusProgramsAsync()
	{
		handler = new Handler();
		ArchiveUiRunnable runnable = new ArchiveUiRunnable(this, handler);
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * These static helpers expose private state and actions to the separate listener and runnable
	 * classes.
	 */
	static DaysDialog getDialog(ArchiveActivity activity)
	{
		return activity.datePicker;
	}

	static void setArchiveDate(ArchiveActivity activity, long date)
	{
		activity.archiveDate = date;
	}

	static void selectDayByTime(ArchiveActivity activity, long timeStamp)
	{
		activity.selectDayByTime(timeStamp);
	}

	static void refreshPrograms(ArchiveActivity activity)
	{
		activity.loadPrograms();
	}

	static ListView getProgramsList(ArchiveActivity activity)
	{
		return activity.programsList;
	}

	static void openUrl(ArchiveActivity activity, String url)
	{
		activity.launchPlayer(url);
	}

	static Gallery getChannelsGallery(ArchiveActivity activity)
	{
		return activity.channelsGallery;
	}

	static Gallery getDaysGallery(ArchiveActivity activity)
	{
		return activity.daysGallery;
	}

	static PopupWindow getPopupWindow(ArchiveActivity activity)
	{
		return activity.popupWindow;
	}

	static void setPopupWindow(ArchiveActivity activity, PopupWindow window)
	{
		activity.popupWindow = window;
	}

	static void previousDay(ArchiveActivity activity)
	{
		activity.previousDay();
	}

	static void nextDay(ArchiveActivity activity)
	{
		activity.nextDay();
	}

	static void seekProgram(ArchiveActivity activity, int delta, int position)
	{
		activity.seekProgram(delta, position);
	}
};
