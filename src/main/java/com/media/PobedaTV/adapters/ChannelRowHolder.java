/*
 * Plain holder for the views of a channel list row: name, description and extra description text,
 * a separator label, icon, EPG and favourite buttons, a progress bar and a time-left label. It
 * carries no logic.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.media.PobedaTV.EpgButton;
import com.media.PobedaTV.FavoriteButton;

public class ChannelRowHolder {
    public TextView channelName;
    public TextView description;
    public TextView separator;
    public ImageView icon;
    public View row;
    public EpgButton epgButton;
    public FavoriteButton favoriteButton;
    public ProgressBar progress;
    public TextView timeLeft;
    public TextView descriptionInfo;
}
