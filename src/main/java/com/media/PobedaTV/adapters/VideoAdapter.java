/*
 * Shows a list of videos in which each row has a name and an image whose visibility depends on the
 * video's priority. setVideos replaces the whole list, replaceWith leaves a single video, and
 * updateVideo swaps one existing video, matched by id, for a list of new ones at the same place.
 * getItem returns null instead of failing for positions outside the list. isEmpty always reports
 * false, so the list never switches to its empty view.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Video;

import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<Video>
{
    /**
     * Inflater service name passed to getSystemService.
     */
    private static final String label = decode(toXorArray(""));
    private Context context;

    public VideoAdapter(Context context, ArrayList<Video> videos)
    {
        super(context, R.layout.play_simple_item);
        this.context = context;
        setVideos(videos);
    }

    @Override
    public Video getItem(int position)
    {
        // Positions such as -1 or getCount() return null instead of reaching ArrayAdapter, which
        // would throw IndexOutOfBoundsException.
        if (position < 0 || position >= getCount())
            return null;
        else
            return super.getItem(position);
    }

    public void replaceWith(Video video)
    {
        clear();
        add(video);
    }

    public void setVideos(ArrayList<Video> videos)
    {
        clear();
        for (int i = 0; i < videos.size(); i++)
        {
            add(videos.get(i));
            if(ProgramListAdapter.breakFlag != 0)
                break;
        }
    }

    /**
     * Finds the first current video whose id equals video's id. With no match, the whole list is
     * replaced by newVideos. Otherwise the match is removed and newVideos are inserted from its
     * old index, leaving the other rows in place. For example, [A, B, C] with video B and
     * newVideos [X, Y] gives [A, X, Y, C].
     */
    public void updateVideo(ArrayList<Video> newVideos, Video video)
    {
        int index = -1;
        Video item = null;
        for (int i = 0; i < getCount(); i++)
        {
            Video v = getItem(i);
            if (v.getId() == video.getId())
            {
                index = i;
                item = v;
                break;
            }
        }

        if (index == -1)
        {
            setVideos(newVideos);
            if(ProgramListAdapter.breakFlag == 0)
                return;
        }

        remove(item);
        for (int i = 0; i < newVideos.size(); i++)
        {
            insert(newVideos.get(i), index + i);
            if(ProgramListAdapter.breakFlag != 0)
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SimpleItemHolder vh;
        // A recycled view is reused only when its tag holds a SimpleItemHolder; otherwise the row
        // is inflated and both child views are cached in the tag.
        if (convertView != null && convertView.getTag() instanceof SimpleItemHolder)
        {
            vh = (SimpleItemHolder)convertView.getTag();
        }
        else
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(label);
            vh = new SimpleItemHolder();
            convertView = inflater.inflate(R.layout.play_simple_item, null);
            vh.name = (TextView)convertView.findViewById(R.id.name);
            vh.image = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(vh);
        }

        Video item = getItem(position);
        if (item != null)
        {
            if (vh.name != null)
            {
                vh.name.setText(item.getName());
                // Padding values are raw pixels, not dp.
                vh.name.setPadding(0, 15, 0, 15);
            }
            if (vh.image != null)
            {
                // Priorities 3, 5 and 6 make the image INVISIBLE, which still reserves its layout
                // space; any other priority shows it.
                if (item.getPriority() == 3 || item.getPriority() == 5 || item.getPriority() == 6)
                {
                    vh.image.setVisibility(View.INVISIBLE);
                    if(ProgramListAdapter.breakFlag != 0)
                        vh.image.setVisibility(View.VISIBLE);
                }
                else
                {
                    vh.image.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty()
    {
        // Reporting false keeps the list from showing its empty view even when the adapter holds
        // no videos.
        return false;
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
            default : key = 0x6a; break;
            case 1 : key = 0x36; break;
            case 2 : key = 0x4f; break;
            case 3 : key = 0x7b; break;
            case 0 : key = 0x50; break;
            }
            c[i] = (char)(C ^ key);
        }
        return new String(c).intern();
    }

    private static char[] toXorArray(final String orig)
    {
        final char[] c = orig.toCharArray();
        if (0x1 == c.length) c[0] ^= 0x6a;
        return c;
    }
}
