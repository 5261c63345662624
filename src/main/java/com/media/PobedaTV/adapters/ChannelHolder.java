/*
 * Holds a channel row's icon, name label and root view; RadioChannelAdapter keeps one in each
 * row's tag.
 */
package com.media.PobedaTV.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ChannelHolder {
    public ImageView icon;
    public TextView channelName;
    public View rootView;
}
