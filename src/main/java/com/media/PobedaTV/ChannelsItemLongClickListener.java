/*
 * Long-press handler for the channels screen video list: it looks up the video at the pressed
 * position and passes it to the activity's onVideoLongClick.
 */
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
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Video video = (Video)ChannelsActivity.getVideoList(activity).getItemAtPosition(position);
        // True consumes the long press; a null item returns false, so the press is left
        // unconsumed.
        if(video != null) {
            ChannelsActivity.onVideoLongClick(activity, video);
            return true;
        }
        else return false;
    }
}
