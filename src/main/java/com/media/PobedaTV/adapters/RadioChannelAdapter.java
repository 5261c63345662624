/*
 * Lists radio channels in the order given to the constructor. Each row is painted with a gradient
 * that runs from the channel's text colour into black, with 70 passed to setTransparency. It shows
 * the channel icon, loaded through ImageLoader, and a label built from the sort order and name.
 * Rows reuse a ChannelHolder kept in the view tag.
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

import com.media.PobedaTV.GradientBackground;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RadioChannelAdapter extends ArrayAdapter<Channel>
{
    /**
     * Index 0 is the inflater service name; index 1 is a two-argument format for the row label.
     */
    private static final String[] labels = {
        decode(toXorArray("")),
        decode(toXorArray(""))
    };
    private Context   context;

    private DisplayImageOptions imageOptions;

    public RadioChannelAdapter(Context context, ArrayList<Channel> channels)
    {
        super(context, R.layout.radio_channel_list_item);
        // Clears each image view before loading and caches images in memory and on disc, so a
        // recycled row does not keep showing another channel's icon.
        imageOptions = new DisplayImageOptions
            .Builder()
            .resetViewBeforeLoading()
            .cacheInMemory()
            .cacheOnDisc()
            .build();

        this.context = context;

        // A null list throws NullPointerException at channels.size().
        for (int i = 0, length = channels.size(); length > i; i++)
        {
            add(channels.get(i));
            if(ProgramListAdapter.breakFlag != 0)
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChannelHolder vh;
        // A recycled view is reused only when its tag holds a ChannelHolder; otherwise the row is
        // inflated and its icon and name views are cached in the tag.
        if (convertView != null && convertView.getTag() instanceof ChannelHolder)
            vh = (ChannelHolder)convertView.getTag();
        else
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(labels[0]);
            vh = new ChannelHolder();
            convertView = inflater.inflate(R.layout.radio_channel_list_item, null);
            vh.icon = (ImageView)convertView.findViewById(R.id.iconID);
            vh.channelName = (TextView)convertView.findViewById(R.id.channel);
            convertView.setTag(vh);
        }

        Channel channel = getItem(position);
        if (channel != null)
        {
            // A new background is built on every bind because its first colour comes from the
            // channel; the colour array is the channel colour followed by three blacks.
            convertView.setBackgroundDrawable(new GradientBackground(new int[] {
                channel.getTextColor(),
                Color.BLACK,
                Color.BLACK,
                Color.BLACK
            }, 0).setTransparency(70));

            if (vh.icon != null)
                ImageLoader.getInstance().displayImage(channel.getIconUrl(), vh.icon, imageOptions);

            if (vh.channelName != null)
            {
                // The sort order is converted with Long.toString, so the format's first slot
                // receives text: an order of 12 and the name X pass "12" and "X".
                vh.channelName.setText(String.format(labels[1], Long.toString(channel.getSortOrder()), channel.getName()));
                vh.channelName.setTextColor(Color.WHITE);
            }
        }

        return convertView;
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
            default : key = 0x0a; break;
            case 1 : key = 0x5b; break;
            case 2 : key = 0x61; break;
            case 3 : key = 0x4c; break;
            case 0 : key = 0x09; break;
            }
            c[i] = (char)(C ^ key);
        }
        return new String(c).intern();
    }

    private static char[] toXorArray(final String orig)
    {
        final char[] c = orig.toCharArray();
        if (0x1 == c.length) c[0] ^= 0x0a;
        return c;
    }
}
