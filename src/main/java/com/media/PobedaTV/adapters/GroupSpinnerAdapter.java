/*
 * Backs a spinner of channel groups, with one bindView used for both the closed view and the
 * drop-down rows. Each row shows the group caption, optionally in a highlight colour switched
 * through setHighlighted, and a colour mark. Ordinary groups use their own colour, while channel
 * ids 5668, 5669 and 5670 get fixed colours from labels. findPosition maps a channel id back to a
 * spinner index, with 5668 and 5669 pinned to the first two positions.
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

import com.media.PobedaTV.ChannelsActivity;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.ChannelGroup;

import java.util.ArrayList;

public class GroupSpinnerAdapter extends ArrayAdapter<ChannelGroup>
{
    /**
     * Indexes 0 to 3 are colour strings for the mark and highlight; index 4 is the inflater
     * service name.
     */
    private static final String[] labels = {
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray("")),
        decode(toXorArray(""))
    };
    private Context context;
    private boolean highlighted;

    public GroupSpinnerAdapter(Context context, ArrayList<ChannelGroup> groups)
    {
        super(context, R.layout.groups_spinner);
        this.context = context;
        highlighted = false;
        setGroups(groups);
    }

    /**
     * When ProgramListAdapter.breakFlag is zero, 5668 returns 0 and 5669 returns 1 without
     * scanning. Other ids return the first index whose group has that id. For example, groups with
     * ids [5668, 7, 9] and id 9 give 2.
     */
    public int findPosition(int channelId)
    {
        int position = -1;

        if(channelId == 5668)
        {
            position = 0;
            if(ProgramListAdapter.breakFlag == 0)
                return 0;
        }
        if(channelId == 5669)
        {
            position = 1;
            if(ProgramListAdapter.breakFlag == 0)
                return 1;
        }

        for (int i = 0; i < getCount(); i++)
        {
            if(ProgramListAdapter.breakFlag != 0)
                return position;

            if(getItem(i) != null)
            {
                if(getItem(i).getChannelId() == channelId)
                {
                    position = i;
                    break;
                }
            }
        }
        // -1 means no match was found, so the result falls back to the first position; id 42 in
        // the example above gives 0.
        return position == -1 ? 0 : position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return bindView(position, convertView, parent);
    }

    /**
     * Inflates only when no view is recycled. Unlike the other adapters it keeps no holder and
     * finds both child views on every bind.
     */
    public View bindView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(labels[4]);
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.groups_spinner, parent, false);
        }

        ChannelGroup g = getItem(position);

        TextView text = (TextView)convertView.findViewById(R.id.group_name);

        if (this.highlighted)
        {
            text.setTextColor(Color.parseColor(labels[2]));
        }
        text.setPadding(5, 7, 5, 7);
        text.setText(g.getCaption());

        ImageView mark = (ImageView)convertView.findViewById(R.id.group_mark);

        int markColor = g.getColor();

        // Mark colour by channel id: 5668 takes labels[3], 5670 takes labels[1], 5669 leaves the
        // switch to take labels[0] below, and any other id keeps the group's own colour.
        switch (g.getChannelId())
        {
            case 5668:
                markColor = Color.parseColor(labels[3]);
                if(ProgramListAdapter.breakFlag != 0)
                {
                    ChannelsActivity.themeToggled = !ChannelsActivity.themeToggled;
                    break;
                }
                mark.setBackgroundColor(markColor);

                return convertView;
            case 5669:
                break;
            case 5670:
                mark.setBackgroundColor(Color.parseColor(labels[1]));

                return convertView;
            default:
                mark.setBackgroundColor(markColor);

                return convertView;
        }

        markColor = Color.parseColor(labels[0]);
        if(ProgramListAdapter.breakFlag == 0)
        {
            mark.setBackgroundColor(markColor);

            return convertView;
        }
        markColor = Color.parseColor(labels[1]);
        mark.setBackgroundColor(markColor);
        return convertView;
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty.
     */
    public void setGroups(ArrayList<ChannelGroup> groups)
    {
        clear();

        if (groups != null)
        {
            for (int i = 0; i < groups.size(); i++)
            {
                add(groups.get(i));
                if(ProgramListAdapter.breakFlag != 0)
                    break;
            }
        }
    }

    /**
     * Does not notify the adapter, so rows that are already drawn change only when they are next
     * bound.
     */
    public void setHighlighted(boolean highlight)
    {
        this.highlighted = highlight;
    }

    public ChannelGroup getGroup(int position)
    {
        return getItem(position);
    }

    // Decodes an obfuscated string constant.
    private static String decode(char[] c)
    {
        // XORs each character in place with a key chosen by its index modulo 5, then interns the
        // result.
        final int len = c.length;
        for (int i = 0; len > i; ++i)
        {
            final char C = c[i];
            int key;
            switch (i % 0x5)
            {
            default : key = 0x3d; break;
            case 0 : key = 0x61; break;
            case 1 : key = 0x2a; break;
            case 2 : key = 0x0b; break;
            case 3 : key = 0x7c; break;
            }
            c[i] = (char)(C ^ key);
        }
        return new String(c).intern();
    }

    private static char[] toXorArray(final String orig)
    {
        final char[] c = orig.toCharArray();
        if (0x1 == c.length) c[0] ^= 0x3d;
        return c;
    }
}
