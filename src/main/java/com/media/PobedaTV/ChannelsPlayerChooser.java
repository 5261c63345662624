package com.media.PobedaTV;

import android.content.Context;
import android.content.DialogInterface;

class ChannelsPlayerChooser extends PlayerChooserDialog {

    final ChannelsActivity activity;

    ChannelsPlayerChooser(ChannelsActivity channelsActivity, Context context1, String s) {
        super(context1, s);
        activity = channelsActivity;
    }

    @Override
    public void onPlayerSelected(String s) {
        ChannelsActivity.playUrl(activity, s, true);
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
