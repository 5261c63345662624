/*
 * Binds programmes to rows with a start time and title, a subtitle, a seek bar with elapsed and
 * total duration, and a play or info icon. loadPrograms runs from the constructor and from
 * loadFromResponse. It replaces the items and resets the selection, the disabled flag, two config
 * values and the colours. It also seeds a per-position seek time with each programme's start.
 * getView colours each row by whether it is the selected programme or has started, and places its
 * seek bar from that position's stored time. The static breakFlag, when nonzero, gives started
 * programmes the upcoming look and blanks durations.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.ArchivePlayButton;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Program;
import com.media.PobedaTV.rest.ApiClient;
import com.media.PobedaTV.rest.ChannelData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class ProgramListAdapter extends ArrayAdapter<Program> {
	/**
	 * Index 0 is a time zone id and 2 a pattern for durations, 1 is the inflater service name, 3
	 * is text placed in the time views, 4 and 5 format the start line, and 6 and 7 are colours
	 * read by Color.parseColor.
	 */
	private static final String[] strings =
	{
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
		decode(prepare("")),
		decode(prepare("")),
		decode(prepare(""))
	};

	private Context context;
    /**
     * Seek time in seconds for each adapter position, on the same scale as programme start times;
     * each load replaces it with a new map.
     */
    private HashMap<Integer, Long> positionTimes;
    /**
     * The highlighted programme is the one whose start and end both equal these exact values.
     */
    private long selectedStart;
    private long selectedEnd;
    private int currentColor;
    private int pastColor;
    private int selectedPosition;
    private int archiveLimitHours;
    private int archiveOffset;
    /**
     * When true, isEnabled reports every row as disabled and getView hides the seek bar, time
     * views and button.
     */
    private boolean itemsDisabled;

   /**
    * Static and public, so one value is shared by every instance. A nonzero value makes started
    * programmes use the current colour and info icon and empties the duration displays.
    */
   public static int breakFlag;

    public ProgramListAdapter(Context context, ArrayList<Program> data, final long selectedStart, final long selectedEnd)
    {
        super(context, R.layout.program_item);
        this.context = context;

        loadPrograms(data, selectedStart, selectedEnd);
    }

    /**
     * Returns the first position whose start and end both match exactly, or -1.
     */
    public int findProgramPosition(int startTime, int endTime)
    {
        int position = -1;

        for (int x = 0; x < getCount(); x++) {
            Program p = getItem(x);
            if (p.getStartTime() == startTime && p.getEndTime() == endTime) {
                position = x;
                break;
            }
        }

        return position;
    }

    public void clearSelection()
    {
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

	/**
	 * Overwrites a position's seek time, which getView reads on the next bind of that row; no
	 * change notification is sent here.
	 */
	public void putPositionTime(int position, long time)
    {
        positionTimes.put(position, time);
    }

    public void loadFromResponse(ChannelData response, final long selectedStart, final long selectedEnd)
    {
        loadPrograms(response.getPrograms(), selectedStart, selectedEnd);
    }

    public void loadPrograms(ArrayList<Program> data, final long selectedStart, final long selectedEnd)
    {
        // Read from ApiClient settings on every load, so a reload picks up changed config.
        archiveOffset = ApiClient.getInstance().getSettings().getConfig().getTimeZone();
        archiveLimitHours = ApiClient.getInstance().getSettings().getConfig().getStartHour();

        positionTimes = new HashMap<>();

        itemsDisabled = false;

        selectedPosition = -1;
        this.selectedStart = selectedStart;
        this.selectedEnd = selectedEnd;

        currentColor = Color.parseColor(strings[6]);
        pastColor = Color.parseColor(strings[7]);

        // Clearing before adding makes the loop index i equal each programme's adapter position,
        // which the seek-time keys rely on.
        this.clear();

        for(int i = 0; i < data.size(); ++i) {
            Program program = data.get(i);
            this.add(program);

            // Each position starts at its programme's start time, so a fresh bar shows zero
            // elapsed.
            putPositionTime(i, program.getStartTime());
        }
    }

    public void setItemsDisabled(boolean disabled)
    {
        itemsDisabled = disabled;
    }

    /**
     * Both overrides follow the same single flag, so no per-row enabling exists.
     */
    @Override
    public boolean areAllItemsEnabled()
    {
        return !itemsDisabled;
    }

    @Override
    public boolean isEnabled (int position)
    {
        return !itemsDisabled;
    }

	/**
	 * Every position loaded has an entry; a position never stored would fail when its null is
	 * unboxed.
	 */
	public long getPositionTime(int position)
    {
        return (long)positionTimes.get(position);
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ArchiveItemHolder rowData = null;

		// Any recycled view holding an ArchiveItemHolder is reused, and every visibility below is
		// set again for that reason.
		if (convertView != null && convertView.getTag() instanceof ArchiveItemHolder){
			rowData = (ArchiveItemHolder) convertView.getTag();
			
		}
		else {
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[1]);
						
			rowData = new ArchiveItemHolder();
			
			convertView = inflater.inflate(R.layout.program_item, null);

			rowData.divider = convertView.findViewById(R.id.program_rec_info);
			rowData.progress = (SeekBar) convertView.findViewById(R.id.RewindBar);
			rowData.icon = (ImageView) convertView.findViewById(R.id.icon);
			rowData.timeView = (TextView) convertView.findViewById(R.id.time);
            rowData.title = (TextView)convertView.findViewById(R.id.description);
			rowData.currentTimeView = (TextView) convertView.findViewById(R.id.begin);
			// icon and playButton are looked up by the same id, so both fields refer to one view.
			// Hiding the button, or setting its image or programme, affects that single widget.
			rowData.playButton = (ArchivePlayButton) convertView.findViewById(R.id.icon);
			rowData.endTimeView = (TextView)convertView.findViewById(R.id.end);

			convertView.setTag(rowData);
		}
		
		Program rowObject = getItem(position);
		
		if (rowObject != null){
            // In seconds, since start and end are compared with the current time divided by 1000
            // below.
            long duration = rowObject.getEndTime() - rowObject.getStartTime();

				if (itemsDisabled) {

                    if (rowData.progress != null) {
                        rowData.progress.setVisibility(View.GONE);
                    }

                    if (rowData.currentTimeView != null) {
                        rowData.currentTimeView.setVisibility(View.GONE);
                    }

                    if (rowData.endTimeView != null) {
                        rowData.endTimeView.setVisibility(View.GONE);
                    }

                    if (rowData.playButton != null) {
                        rowData.playButton.setVisibility(View.GONE);
                    }

                } else {
                    if (rowData.progress != null) {
                        rowData.progress.setVisibility(View.VISIBLE);
                    }

                    if (rowData.currentTimeView != null) {
                        rowData.currentTimeView.setVisibility(View.VISIBLE);
                    }

                    if (rowData.endTimeView != null) {
                        rowData.endTimeView.setVisibility(View.VISIBLE);
                    }

                    if (rowData.playButton != null) {
                        rowData.playButton.setVisibility(View.VISIBLE);
                    }
                }


            // When the device feature check passes, every text view is forced to white.
            if (AppUtils.hasDeviceFeature(context)) {
                int textColor = Color.WHITE;

                if (rowData.timeView != null) {
                    rowData.timeView.setTextColor(textColor);
                }
                if (rowData.title != null) {
                    rowData.title.setTextColor(textColor);
                }
                if (rowData.currentTimeView != null) {
                    rowData.currentTimeView.setTextColor(textColor);
                }

                if (rowData.endTimeView != null) {
                    rowData.endTimeView.setTextColor(textColor);
                }
            }

			if (rowData.icon != null) {

                if (selectedStart == rowObject.getStartTime() &&
                    selectedEnd == rowObject.getEndTime()) {
                    rowData.divider.setBackgroundColor(currentColor);
                } else {

                    int tz = TimeZone.getDefault().getOffset(new Date(System.currentTimeMillis()).getTime());
                    long actualTimeStamp = (System.currentTimeMillis() + tz) / 1000;

                    // A programme counts as past once its start is before now, on-air ones
                    // included. Those get the past colour and play icon, later ones the current
                    // colour and info icon, and a nonzero breakFlag gives past ones the later
                    // look.
                    if ((System.currentTimeMillis() / 1000) > rowObject.getStartTime()){
                        rowData.divider.setBackgroundColor(pastColor);
                        rowData.icon.setImageResource(R.drawable.play_icon);

                        if (breakFlag != 0 ) {
                            rowData.divider.setBackgroundColor(currentColor);
                            rowData.icon.setImageResource(R.drawable.epg_info);
                        }

                    } else {
                        rowData.divider.setBackgroundColor(currentColor);
                        rowData.icon.setImageResource(R.drawable.epg_info);
                    }
                }

                // Padding is reapplied on every bind, whichever icon was chosen.
                rowData.icon.setPadding(10, 10, 10, 10);
			}
			
			if (rowData.timeView != null){

                int offsetMillis = AppUtils.getTimezoneOffsetMillis();

                Date dateFrom = new Date(rowObject.getStartTime() * 1000 + offsetMillis);

				SimpleDateFormat df = new SimpleDateFormat(strings[4]);

                // The line combines the formatted start time with the programme title; the
                // subtitle goes to the separate title view.
                String time = String.format(strings[5], df.format(dateFrom.getTime()), rowObject.getTitle());
                rowData.timeView.setText(time);
			}

			if (rowData.title != null){
				rowData.title.setText(rowObject.getSubtitle());
			}			
						
			if (rowData.currentTimeView != null){
                // This text stays only when no duration is computed below.
                rowData.currentTimeView.setText(strings[3]);
            }

            if (rowData.playButton != null) {
                rowData.playButton.setProgram(rowObject);
                rowData.playButton.setPosition(position);

                // Returning true consumes the long press, so it goes no further than the button.
                rowData.playButton.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(final View v) {
                        return true;
                    }
                });
            }
			
			if (rowData.endTimeView != null) {
                if (duration  > 0 ) {
                    // The duration is treated as milliseconds from the epoch and formatted through
                    // a calendar in the zone from strings[0], so the pattern reads out the
                    // duration's parts. For example, 5400 s becomes 5,400,000 ms.
                    long ms = duration * 1000;
                    Date date = new Date(ms);
                    GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(strings[0]));
                    calendar.setTime(date);
                    SimpleDateFormat df = new SimpleDateFormat(strings[2]);
                    df.setCalendar(calendar);
                    rowData.endTimeView.setText(df.format(date));

                    if (breakFlag != 0 ) {
                        rowData.endTimeView.setText(strings[3]);
                    }

                } else {
                    rowData.endTimeView.setText(strings[3]);
                }
            }

			if (rowData.progress != null) {

                if (duration  > 0 ) {

                    // Max is the duration and progress is the stored seek time minus the start.
                    // Example: start 1000, stored 1900, end 4600 gives max 3600 and progress 900.
                    rowData.progress.setMax((int)duration);
                    int elapsed = (int)(getPositionTime(position) - rowObject.getStartTime());
                    rowData.progress.setProgress(elapsed);

                    if (rowData.currentTimeView != null) {
                        long ms = elapsed * 1000L;
                        Date date = new Date(ms);
                        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(strings[0]));
                        calendar.setTime(date);
                        SimpleDateFormat df = new SimpleDateFormat(strings[2]);
                        df.setCalendar(calendar);
                        if (rowData.currentTimeView != null) {
                            rowData.currentTimeView.setText(df.format(date));
                        }
                    }

                    // A nonzero breakFlag zeroes the bar after the elapsed text has been set.
                    if (breakFlag != 0 ) {
                        rowData.progress.setMax(0);
                        rowData.progress.setProgress(0);
                    }

                } else {
                    rowData.progress.setMax(0);
                    rowData.progress.setProgress(0);
                }

                // A new listener is attached on each bind, replacing the one left by a recycled
                // row; it gets this adapter, the elapsed view, the button and the programme.
                SeekTimeListener listener = new SeekTimeListener(this, rowData.currentTimeView, rowData.playButton, rowObject);
                rowData.progress.setOnSeekBarChangeListener(listener);
            }
		}
		
		return convertView;		
	}

    /**
     * Each char is XORed in place with key[i % 5], so the passed array is changed, and the result
     * is interned.
     */
    private static String decode(char[] cipherText) {
        int modLen = 5;

        char[] key = new char[]{31, 97, 22, 62, 7};

        for(int i = 0; cipherText.length > i; ++i) {
            cipherText[i] = (char)(cipherText[i] ^ key[i % modLen]);
        }

        return (new String(cipherText)).intern();
    }

    /**
     * A single-character input has that character XORed with 7 before decode runs.
     */
    private static char[] prepare(String s) {
        char[] result = s.toCharArray();
        if(result.length == 1) {
            result[0] = (char)(result[0] ^ 7);
        }

        return result;
    }
}
