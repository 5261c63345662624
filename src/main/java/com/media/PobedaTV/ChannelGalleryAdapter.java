/*
 * Adapter for the archive channel gallery. At construction it builds its own list from each
 * non-null, visible channel in the given list, so later additions to or removals from the source
 * list do not reach the gallery. getView reuses or inflates a channel_gallery_item row, keeps its
 * icon and title views in a ChannelViewHolder stored as the view tag, and fills them from the
 * channel at that position, loading the icon through the shared image loader.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.PobedaTV.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ChannelGalleryAdapter extends BaseAdapter {

    final ArchiveActivity archiveActivity;
    private Context context;
    /**
     * Service name passed to getSystemService in getView, computed once when the class loads by
     * running a char array through toKeyChars and then decryptChars.
     */
    private static final String serviceName = decryptChars(toKeyChars(""));
    private ArrayList<Channel> channels;
    /**
     * Each target view is reset before its image loads and loaded images are cached in memory, so
     * a recycled row does not keep showing the previous channel's icon.
     */
    private DisplayImageOptions imageOptions;

    private ChannelGalleryAdapter(ArchiveActivity archiveActivity, Context context, ArrayList channelList) {
        super();
        int guard = AppUtils.guardFlag;
        this.archiveActivity = archiveActivity;
        this.context = context;
        imageOptions = (new DisplayImageOptions.Builder()).resetViewBeforeLoading().cacheInMemory().build();
        channels = new ArrayList();
        int j = 0;
        do {
            if(j >= channelList.size())
                break;
            Channel channel = (Channel)channelList.get(j);
            // Null entries and channels whose isVisible is false are dropped, so positions here
            // count only visible channels and need not match indices in the source list.
            if(channel != null && channel.isVisible()) {
                channels.add(new Channel(channel));
            }
            j++;
        } while(guard == 0);
    }

    /**
     * Delegates to the private constructor with the first three arguments.
     */
    ChannelGalleryAdapter(ArchiveActivity archiveActivity, Context context, ArrayList channelList, ArchiveLongClickListener longClickListener) {
        this(archiveActivity, context, channelList);
    }

    /**
     * XORs each char in place with a key picked by its index modulo 5: indices 0 and 5 use 81,
     * index 1 uses 122, index 3 uses 29, index 4 uses 7. It overwrites the argument array and
     * returns the interned result.
     */
    private static String decryptChars(char[] arrayOfChar) {
        int i = arrayOfChar.length;

        for(int j = 0; i > j; j++) {
            int k;
            switch(j % 5) {
                case 0:
                    k = 81;
                    break;

                case 1:
                    k = 122;
                    break;

                case 2:
                    k = 73;
                    break;

                case 3:
                    k = 29;
                    break;

                default:
                    k = 7;
                    break;
            }
            arrayOfChar[j] = (char)(arrayOfChar[j] ^ k);
        }

        return (new String(arrayOfChar)).intern();
    }

    /**
     * Returns the chars of s; only a one-char string has its char XORed with 7 first, while empty
     * and longer strings pass through unchanged.
     */
    private static char[] toKeyChars(String s) {
        char[] achar = s.toCharArray();
        if(achar.length == 1) {
            achar[0] = (char)(achar[0] ^ 7);
        }

        return achar;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can name a different channel if the list
        // changes.
        return (long)position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChannelViewHolder holder;
        // A recycled view is reused only when its tag is a ChannelViewHolder; any other view is
        // replaced by a freshly inflated row.
        if(view != null && view.getTag() instanceof ChannelViewHolder) {
            holder = (ChannelViewHolder)view.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(serviceName);
            holder = new ChannelViewHolder(this);
            // Inflated with a null parent, so the gallery's layout params are not applied at
            // inflation time.
            view = inflater.inflate(R.layout.channel_gallery_item, null);
            holder.iconView = (ImageView)view.findViewById(R.id.channel_icon);
            holder.titleView = (TextView)view.findViewById(R.id.channel_name);
            view.setTag(holder);
        }
        Channel channel = channels.get(position);
        // Each view is checked on its own, so a layout lacking the icon or the title still fills
        // the other one.
        if(channel != null) {
            if(holder.iconView != null)
                ImageLoader.getInstance().displayImage(channel.getIconUrl(), holder.iconView, imageOptions);
            if(holder.titleView != null)
                holder.titleView.setText(channel.getName());
        }
        return view;
    }
}
