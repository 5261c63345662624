/*
 * Checked-change listener for the channels screen; it keeps the activity reference, but its
 * callback does nothing when the state changes.
 */
package com.media.PobedaTV;

import android.widget.CompoundButton;

class ChannelsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ChannelsActivity activity;

    ChannelsCheckedListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
