/*
 * Player chooser for the channels screen: the selected player's url goes to the activity's playUrl
 * with true as the third argument. Its own dialog click callback does nothing.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

class ChannelsPlayerChooser extends PlayerChooserDialog {

    final ChannelsActivity activity;

    ChannelsPlayerChooser(ChannelsActivity channelsActivity, Context context, String url) {
        super(context, url);
        activity = channelsActivity;
    }

    @Override
    public void onPlayerSelected(String url) {
        ChannelsActivity.playUrl(activity, url, true);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
