/*
 * Shows a programme schedule in which some positions are heading rows and the rest are programme
 * entries. setItems clears the list, adds one heading labelled with the given title and then
 * appends the schedule items. addSeparator records each heading's index in a sorted set, which
 * getItemViewType checks so that getView can switch one shared inflated layout between heading and
 * entry form. Entries show a start–end time range shifted by the app's timezone offset, sometimes
 * with a remaining-time part, then the programme title and a subtitle. Every row reports itself
 * disabled.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Schedule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

public class EpgAdapter extends ArrayAdapter<Schedule>
{
    /**
     * Built once at class load. Index 5 is parsed as the heading colour, 3 is the inflater service
     * name, 1 is the date pattern, 0 and 2 are the two- and three-argument time-range formats, and
     * 4 joins the time range to the title.
     */
    private static final String[] texts = {
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray(""))
    };
    /**
     * getViewTypeCount returns 2 because getItemViewType yields only 0 or 1; the list recycles a
     * row only into a position of the same type.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_SEPARATOR = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    private DisplayImageOptions imageOptions;
    private int separatorColor;
    private Context context;
    /**
     * Adapter indexes of heading rows. It must stay in step with the item list, which is why
     * clearItems empties both.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<>();

    public EpgAdapter(Context context, String previousDayTitle, ArrayList<Schedule> items)
    {
        super(context, R.layout.epg_short_list_item);
        this.context = context;
        // Parsed once here instead of on every getView; Color.parseColor throws
        // IllegalArgumentException for a string it cannot read as a colour.
        separatorColor = Color.parseColor(texts[5]);
        // Each image view is cleared before a load and results are cached in memory and on disc,
        // so a recycled row does not keep showing the previous programme's picture while the new
        // one loads.
        imageOptions = new DisplayImageOptions
            .Builder()
            .resetViewBeforeLoading()
            .cacheInMemory()
            .cacheOnDisc()
            .build();

        setItems(previousDayTitle, items);
    }

    /**
     * Copies the adapter contents, heading rows included, into a new list; the loop stops early if
     * ProgramListAdapter.breakFlag is non-zero.
     */
    public ArrayList<Schedule> getItems()
    {
        ArrayList<Schedule> list = new ArrayList<>();
        for (int i = 0, length = getCount(); length > i; i++)
        {
            if(ProgramListAdapter.breakFlag != 0)
                break;
            list.add(getItem(i));
        }
        return list;
    }

    /**
     * A heading is stored as a Schedule that carries only a name. Its index is getCount()-1 read
     * after add, which is the last slot: with 3 rows already present, the new heading lands at
     * index 3.
     */
    public void addSeparator(String labelToDisplay)
    {
        Schedule separator = new Schedule();
        separator.setName(labelToDisplay);
        add(separator);
        separatorPositions.add(getCount() - 1);
    }

    /**
     * After this call, position 0 is always the heading for previousDayTitle and the schedule
     * items follow from position 1.
     */
    public void setItems(String previousDayTitle, ArrayList<Schedule> items)
    {
        clearItems();
        addSeparator(previousDayTitle);
        for (Schedule item : items)
        {
            add(item);
            if(ProgramListAdapter.breakFlag != 0)
                break;
        }
    }

    public void clearItems()
    {
        clear();
        separatorPositions.clear();
    }

    @Override
    public int getCount()
    {
        return super.getCount();
    }

    @Override
    public int getViewTypeCount()
    {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position)
    {
        return separatorPositions.contains(position) ? VIEW_TYPE_SEPARATOR : VIEW_TYPE_ITEM;
    }

    /**
     * Every row, heading or entry, is disabled, so the list delivers no item clicks for this
     * adapter.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);
        ViewHolder vh;
        // A recycled view is reused only when its tag holds this adapter's holder; otherwise the
        // layout is inflated again and its four child views are looked up once and cached in the
        // tag.
        if (convertView != null && convertView.getTag() instanceof ViewHolder)
        {
            vh = (ViewHolder)convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(texts[3]);
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.epg_short_list_item, null);
            vh.icon = (ImageView)convertView.findViewById(R.id.iconID);
            vh.duration = (TextView)convertView.findViewById(R.id.description);
            vh.subtitle = (TextView)convertView.findViewById(R.id.description_info);
            vh.title = (TextView)convertView.findViewById(R.id.textSeparator);
            convertView.setTag(vh);
        }

        Schedule schedule = getItem(position);
        if (schedule != null)
        {
            switch (type)
            {
                // Heading rows show the label on the heading colour and hide both detail lines.
                case VIEW_TYPE_SEPARATOR:
                {
                    if (vh.icon != null)
                    {
                        vh.icon.setVisibility(View.VISIBLE);
                    }
                    if (vh.title != null)
                    {
                        vh.title.setVisibility(View.VISIBLE);
                        vh.title.setText(schedule.getName());
                        vh.title.setBackgroundColor(separatorColor);
                        // Padding values are raw pixels, not dp.
                        vh.title.setPadding(0, 4, 0, 4);
                    }
                    if (vh.duration != null)
                    {
                        vh.duration.setVisibility(View.GONE);
                    }
                    if (vh.subtitle != null)
                    {
                        vh.subtitle.setVisibility(View.GONE);
                        if(ProgramListAdapter.breakFlag == 0)
                        {
                            return convertView;
                        }
                    }
                    else
                    {
                        return convertView;
                    }
                }
                // otherwise continues with the item layout
                case VIEW_TYPE_ITEM:
                    // Visibility is set both ways because a recycled view may last have been used
                    // as a heading.
                    if (vh.icon != null)
                        vh.icon.setVisibility(View.GONE);
                    if (vh.title != null)
                        vh.title.setVisibility(View.GONE);
                    vh.duration.setVisibility(View.VISIBLE);
                    vh.subtitle.setVisibility(View.VISIBLE);
                    if (vh.icon != null)
                    {
                        ImageLoader.getInstance().displayImage(schedule.getImageUrl(), vh.icon, imageOptions);
                    }
                    String formatted = "";
                    if (vh.duration != null)
                    {
                        // Times are used only when both are non-zero. They are treated as seconds,
                        // multiplied by 1000 for milliseconds, then shifted by
                        // AppUtils.getTimezoneOffsetMillis(): a start of 1000 s becomes 1,000,000
                        // ms plus the offset.
                        if (schedule.getStartTime() != 0 && schedule.getEndTime() != 0)
                        {
                            int offset = AppUtils.getTimezoneOffsetMillis();
                            Date start = new Date((schedule.getStartTime() * 1000L) + offset);
                            Date end = new Date((schedule.getEndTime() * 1000L) + offset);
                            SimpleDateFormat df = new SimpleDateFormat(texts[1]);
                            String remainingTime = AppUtils.formatRemainingTime(schedule.getStartTime(), schedule.getEndTime());
                            formatted = String.format(texts[0], df.format(start), df.format(end));
                            // Position 0 never gets the remaining-time variant; any other row uses
                            // the three-argument format when formatRemainingTime returns a
                            // non-empty string.
                            if (position != 0 && !remainingTime.equals(""))
                            {
                                formatted = String.format(texts[2], df.format(start), df.format(end), remainingTime);
                            }
                            if(ProgramListAdapter.breakFlag != 0)
                                formatted = "";
                        }
                    }
                    if (vh.duration != null)
                    {
                        // Cleared first so that a recycled row does not keep an earlier
                        // programme's text when formatted stays empty.
                        vh.duration.setText("");
                        if (!formatted.equals(""))
                        {
                            // The title is appended after texts[4] only when it is non-empty;
                            // otherwise the time range stands alone.
                            if (schedule.getTitle().length() != 0)
                            {
                                vh.duration.setText(formatted + texts[4] + schedule.getTitle());
                                if(ProgramListAdapter.breakFlag != 0)
                                {
                                    vh.duration.setText(formatted);
                                }
                            }
                            else
                            {
                                vh.duration.setText(formatted);
                            }
                        }
                    }

                    if (vh.subtitle != null)
                    {
                        // An empty subtitle hides its view instead of leaving a blank line.
                        if (schedule.getSubtitle().length() != 0)
                        {
                            vh.subtitle.setText(schedule.getSubtitle());
                            if(ProgramListAdapter.breakFlag != 0)
                            {
                                vh.subtitle.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            vh.subtitle.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
        return convertView;
    }

    // Decodes an obfuscated string constant.
    private static String decode(char[] c)
    {
        // XORs each character in place with one of five keys chosen by its index modulo 5, then
        // interns the result so equal constants share one String instance.
        final int len = c.length;
        for (int i = 0; len > i; ++i)
        {
            final char C = c[i];
            int key;
            switch (i % 0x5)
            {
            default : key = 0x4a; break;
            case 1 : key = 0x39; break;
            case 2 : key = 0x40; break;
            case 3 : key = 0x77; break;
            case 0 : key = 0x27; break;
            }
            c[i] = (char)(C ^ key);
        }
        return new String(c).intern();
    }

    /**
     * Copies the string into a new array; a one-character input gets an extra XOR with the key of
     * the default branch before decode runs.
     */
    private static char[] toXorArray(final String orig)
    {
        final char[] c = orig.toCharArray();
        if (0x1 == c.length) c[0] ^= 0x4a;
        return c;
    }
}
