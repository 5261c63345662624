package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.PobedaTV.base.Video;

class ChannelsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ChannelsActivity activity;

    ChannelsItemLongClickListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        Video video = (Video)ChannelsActivity.getVideoList(activity).getItemAtPosition(i);
        if(video != null) {
            ChannelsActivity.onVideoLongClick(activity, video);
            return true;
        }
        else return false;
    }
}
