/*
 * Turns a tap on the archive channel gallery into a channel change by looking up the channel at
 * the tapped position in the gallery's adapter.
 */
package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.PobedaTV.base.Channel;

class ArchiveItemClickListener implements AdapterView.OnItemClickListener {

    final ArchiveActivity activity;

    ArchiveItemClickListener(ArchiveActivity archiveActivity) {
        activity = archiveActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Channel channel = (Channel)ArchiveActivity.getChannelsGallery(activity).getAdapter().getItem(position);
        // A null item is skipped, so the current channel stays as it is.
        if(channel != null)
            activity.onChannelChanged(channel);
    }
}
