/*
 * Feeds a list view with channel rows grouped under caption rows. The constructor walks the
 * channels in order and, wherever the group name changes, inserts a placeholder Channel that
 * carries only that name, recording its index in a sorted set. That set decides each row's view
 * type and whether it is enabled. It also decides real channel numbers, which are the position
 * minus the separators before it. getView reuses one row layout for both kinds, switching which
 * child views are visible, and fills channel rows with a gradient, icon, numbered name, broadcast
 * progress and time range.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.media.PobedaTV.AppUtils;
import com.media.PobedaTV.EpgButton;
import com.media.PobedaTV.FavoriteButton;
import com.media.PobedaTV.GradientBackground;
import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.TreeSet;

public class ChannelListAdapter extends ArrayAdapter<Channel> {
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * Built once at class load through decode(prepare(...)). Index 0 is a SimpleDateFormat
     * pattern, 1 and 4 are format templates taking two and three arguments, 2 joins the time text
     * to the title, and 3 is the service name passed to getSystemService.
     */
    private static final String[] strings = {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare(""))};
    private Context context;
    /**
     * Adapter indices that hold separator placeholders. Being sorted, headSet(p).size() gives the
     * number of separators before position p. It must stay in step with the item list, which is
     * why clearAll empties both.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<>();
    private DisplayImageOptions displayOptions;

    public ChannelListAdapter(Context context, ArrayList<Channel> data) {
        super(context, R.layout.channel_list_item);
        this.context = context;

        // resetViewBeforeLoading keeps a recycled ImageView from showing the previous channel's
        // icon while the new one loads; images are cached in memory and on disc and stretched to
        // the view's exact size.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        String currentCaption = "";

        // A separator row is inserted whenever the group caption changes
        for (int x = 0; x < data.size(); x++) {
            Channel ch = data.get(x);

            // Only consecutive runs are grouped, so a group that reappears after another gets a
            // second separator. Example: groups A, A, B, A give items [sepA, A1, A2, sepB, B1,
            // sepA, A3].
            if (!currentCaption.equals(ch.getGroupName())) {
                addSeparator(ch.getGroupName());
                currentCaption = ch.getGroupName();
            }

            // Separators and channels share one list, so every adapter position below counts both.
            add(ch);
        }
    }

    /**
     * Items and separator indices must be cleared together; clear() alone would leave old indices
     * marking future channel rows as separators.
     */
    public void clearAll()
    {
        clear();
        separatorPositions.clear();
    }

    /**
     * The placeholder's index is taken as getCount() - 1, which is right only because add appends
     * at the end. Calling this after other adds keeps the set correct for the same reason.
     */
    public void addSeparator(String caption)
    {
        Channel ch = new Channel();

        ch.setGroupName(caption);

        this.add(ch);
        separatorPositions.add(this.getCount() - 1);
    }

    /**
     * With two types, ListView hands getView recycled views of the same type, though both types
     * inflate the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return separatorPositions.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }


    /**
     * The copy includes separator placeholders, in adapter order.
     */
    public ArrayList<Channel> getChannels()
    {
        ArrayList<Channel> channels = new ArrayList<Channel>();

        for (int x = 0; x < getCount(); x++) {
            channels.add(getItem(x));
        }

        return channels;
    }

    @Override
    public boolean isEnabled(int position) {
        // Separator rows cannot be clicked or selected.
        return !separatorPositions.contains(position);
    }

    /**
     * number is 1-based and counts only channel rows. Row x has channel index x minus the
     * separators before it. Example: items [sep, A1, A2, sep, B1]; for B1 at x = 4, headSet(4) is
     * {0, 3}, so 4 - 2 = 2, which matches number 3. Returns null when nothing matches, for
     * instance 0 or a number past the last channel.
     */
    public Channel getChannelByNumber(long number)
    {
        for (int x = 0; x < getCount(); x++) {
            if (getItemViewType(x) == TYPE_ITEM){
                Channel current = getItem(x);
                if (current != null && (x - separatorPositions.headSet(x).size() == number - 1)) {
                    return current;
                }
            }
        }

        return null;
    }

    /**
     * Separators are skipped by view type, so the first channel row whose number matches is
     * updated. Only its current title, start and end are copied into the stored Channel. Returns
     * that row's position, or -1. No change notification is sent here.
     */
    public int updateChannel(Channel channel)
    {
        int position = -1;

        for (int x = 0; x < getCount(); x++) {
            if (getItemViewType(x) == TYPE_ITEM){
                Channel current = getItem(x);
                if (current.getNumber() == channel.getNumber()) {
                    current.setCurrentTitle(channel.getCurrentTitle());
                    current.setStartTime(channel.getStartTime());
                    current.setEndTime(channel.getEndTime());
                    position = x;
                    break;
                }
            }
        }

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChannelRowHolder rowData = null;

        final int rowType = getItemViewType(position);
        // Any recycled view holding a ChannelRowHolder is reused. Each branch below resets the
        // visibility of the children it uses, since the view may last have shown the other row
        // type.
        if (convertView != null && convertView.getTag() instanceof ChannelRowHolder){
            rowData = (ChannelRowHolder) convertView.getTag();

        }
        else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[3]);

            rowData = new ChannelRowHolder();

            // Inflated without a parent, then its children are looked up once and kept in the
            // holder set as the view's tag.
            convertView = inflater.inflate(R.layout.channel_list_item, null);

            rowData.icon = (ImageView) convertView.findViewById(R.id.iconID);
            rowData.channelName = (TextView) convertView.findViewById(R.id.channel);
            rowData.description = (TextView) convertView.findViewById(R.id.description);
            rowData.descriptionInfo = (TextView) convertView.findViewById(R.id.description_info);
            rowData.progress = (ProgressBar) convertView.findViewById(R.id.prgTimeLeft);
            rowData.timeLeft = null;
            rowData.epgButton = (EpgButton) convertView.findViewById(R.id.epg_button);
            rowData.favoriteButton = (FavoriteButton) convertView.findViewById(R.id.favorite_button);
            rowData.separator = (TextView)convertView.findViewById(R.id.textSeparator);

            convertView.setTag(rowData);
        }

        Channel rowObject = getItem(position);

        if (rowObject != null){
            switch (rowType){
                case TYPE_ITEM:
                    // Channel rows hide the caption and re-show every child a separator row would
                    // have hidden.
                    rowData.separator.setVisibility(View.GONE);

                    rowData.icon.setVisibility(View.VISIBLE);
                    rowData.channelName.setVisibility(View.VISIBLE);
                    rowData.description.setVisibility(View.VISIBLE);

                    if (rowData.descriptionInfo != null) {
                        rowData.descriptionInfo.setVisibility(View.VISIBLE);
                    }

                    if (rowData.progress != null) {
                        rowData.progress.setVisibility(View.VISIBLE);
                    }

                    if (rowData.timeLeft != null) {
                        rowData.timeLeft.setVisibility(View.VISIBLE);
                    }

                    rowData.epgButton.setVisibility(View.VISIBLE);

                    if (rowData.favoriteButton != null) {
                        rowData.favoriteButton.setVisibility(View.VISIBLE);
                    }

                    if (rowObject != null) {

                        int channelColor = rowObject.getTextColor();
                        // The gradient runs from the channel's text colour into black and is drawn
                        // at transparency 70.
                        int[] colors = new int[] {channelColor, Color.BLACK, Color.BLACK, Color.BLACK};
                        GradientBackground gradient = new GradientBackground(colors, 0).setTransparency(70);
                        convertView.setBackgroundDrawable(gradient);

                        if (rowData.icon != null) {
                            ImageLoader.getInstance().displayImage(rowObject.getIconUrl(), rowData.icon, displayOptions);
                        }

                        if (rowData.channelName != null) {
                            // Display number = position + 1 minus the separators before it. With
                            // [sep, A1, A2, sep, B1], B1 at position 4 gets 4 + 1 - 2 = 3.
                            rowData.channelName.setText(rowObject.formatWithNumber(position + 1 - separatorPositions.headSet(position).size()));
                        }

                        String elapsed = "";

                        // Progress is shown only for a nonzero start and end where start comes
                        // before end; otherwise the bar is hidden and zeroed.
                        if (rowData.progress != null && rowObject.getStartTime() != 0 && rowObject.getEndTime() != 0 && rowObject.getStartTime() < rowObject.getEndTime()) {

                            int tz = TimeZone.getDefault().getOffset(new Date(System.currentTimeMillis()).getTime());

                            // Start, end and now are all shifted by the same local offset in
                            // seconds, so it cancels out of the differences. Example: start 1000,
                            // end 4600, now 2800 gives 100 - (1800 / 3600) * 100 = 50. Before the
                            // start the value is negative, and after the end it is above 100.
                            long programStart = rowObject.getStartTime() +  (long)tz / 1000;
                            long programEnd = rowObject.getEndTime() + (long)tz / 1000;

                            long actualTimeStamp = (System.currentTimeMillis() + tz) / 1000;

                            rowData.progress.setProgress(100 - ( (int)(((double)(programEnd - actualTimeStamp) / (double)(programEnd - programStart)) * 100)));

                            // elapsed stays empty whenever this branch is skipped, which later
                            // selects the two-argument time template.
                            elapsed = AppUtils.formatRemainingTime(rowObject.getStartTime(), rowObject.getEndTime());

                            if (rowData.timeLeft != null) {
                                rowData.timeLeft.setText(elapsed);
                            }
                        } else {
                            if (rowData.progress != null) {
                                rowData.progress.setVisibility(View.INVISIBLE);
                                rowData.progress.setProgress(0);
                            }

                            if (rowData.timeLeft != null) {
                                rowData.timeLeft.setText("");
                            }
                        }

                        String time = "";

                        // The time range is built for any nonzero start and end, even when start
                        // is not before end; elapsed is then empty.
                        if (rowObject.getStartTime() != 0 && rowObject.getEndTime() != 0) {

                            int offsetMillis = AppUtils.getTimezoneOffsetMillis();

                            // Start and end are in seconds, so they are scaled to milliseconds
                            // before the offset from AppUtils is added.
                            Date dateFrom = new Date(rowObject.getStartTime() * 1000 + offsetMillis);
                            Date dateTo = new Date(rowObject.getEndTime() * 1000 + offsetMillis);

                            SimpleDateFormat df = new SimpleDateFormat(strings[0]);

                            time = String.format(strings[1], df.format(dateFrom), df.format(dateTo));

                            // When remaining-time text exists, the three-argument template
                            // replaces the two-argument one.
                            if (!elapsed.equals("")) {
                                time = String.format(strings[4], df.format(dateFrom), df.format(dateTo), elapsed);
                            }
                        }

                        // Cleared first so a recycled row keeps no old text. The title is appended
                        // only when a time range exists and the title is non-empty.
                        if (rowData.description != null) {
                            rowData.description.setText("");
                            if (!time.equals("")) {
                                rowData.description.setText(time);
                                if (rowObject.getCurrentTitle().length() != 0) {
                                    rowData.description.setText(time + strings[2] + rowObject.getCurrentTitle());
                                }
                            }
                        }

                        if (rowData.descriptionInfo != null) {
                            // An empty subtitle hides the line. Otherwise it stays visible from
                            // the reset above.
                            if (rowObject.getCurrentSubtitle().length() != 0) {
                                rowData.descriptionInfo.setText(rowObject.getCurrentSubtitle());
                            } else {
                                rowData.descriptionInfo.setVisibility(View.GONE);
                            }
                        }

                        if (rowData.epgButton != null) {
                            rowData.epgButton.setChannel(rowObject);
                            // The EPG button gets the channel on every bind, and its enabled look
                            // follows the channel's enabled flag.
                            if (!rowObject.isEnabled()) {
                                rowData.epgButton.setDisabledState();
                            } else {
                                rowData.epgButton.setEnabledState();
                            }
                        }

                        if (rowData.favoriteButton != null){
                            rowData.favoriteButton.setChannel(rowObject);
                            if (rowObject.isFavorite()){
                                rowData.favoriteButton.setSelectedState();
                            } else {
                                rowData.favoriteButton.setUnselectedState();
                            }
                        }
                    }

                    break;
                // The caption is cleared before the group name is set, and every channel child is
                // hidden so a recycled channel row shows only the caption.
                case TYPE_SEPARATOR:
                    rowData.separator.setVisibility(View.VISIBLE);
                    rowData.separator.setText("");
                    if (rowObject != null) {
                        rowData.separator.setText(rowObject.getGroupName());
                    }
                    rowData.icon.setVisibility(View.GONE);
                    rowData.channelName.setVisibility(View.GONE);
                    rowData.description.setVisibility(View.GONE);

                    if (rowData.descriptionInfo != null) {
                        rowData.descriptionInfo.setVisibility(View.GONE);
                    }

                    if (rowData.progress != null) {
                        rowData.progress.setVisibility(View.GONE);
                    }

                    if (rowData.timeLeft != null) {
                        rowData.timeLeft.setVisibility(View.GONE);
                    }

                    rowData.epgButton.setVisibility(View.GONE);

                    if (rowData.favoriteButton != null) {
                        rowData.favoriteButton.setVisibility(View.GONE);
                    }

                    // Built from an empty colour array at transparency 70, as a linear-gradient
                    // rectangle, with 4 px vertical padding on the caption.
                    int[] colors = new int[] {};
                    GradientBackground gradient = new GradientBackground(colors, 0).setTransparency(70);

                    gradient.setShape(GradientDrawable.RECTANGLE);
                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    rowData.separator.setBackgroundDrawable(gradient);
                    rowData.separator.setPadding(0, 4, 0, 4);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Each char is XORed in place with key[i % 5], so the passed array is changed, and the
     * resulting string is interned.
     */
    private static String decode(char[] cipherText) {
        int modLen = 5;

        char[] key = new char[]{35, 79, 17, 127, 106};

        for(int i = 0; cipherText.length > i; ++i) {
            cipherText[i] = (char)(cipherText[i] ^ key[i % modLen]);
        }

        return (new String(cipherText)).intern();
    }

    /**
     * Copies the string to a char array; a single-character input also has that character XORed
     * with 106 before decode runs.
     */
    private static char[] prepare(String s) {
        char[] result = s.toCharArray();
        if(result.length == 1) {
            result[0] = (char)(result[0] ^ 106);
        }

        return result;
    }
}
