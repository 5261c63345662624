/*
 * Handles the dialog button that only selects, using the ChannelsActivity lookup and selection
 * helpers.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.widget.EditText;

import com.media.PobedaTV.base.Channel;

// "Select channel" of the channel number dialog: moves the list to the channel without playing it
class ChannelNumberSelectListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText editText;

    ChannelNumberSelectListener(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed, so " 12 " finds the same channel as "12".
        Channel channel = activity.findChannelByNumber(editText.getText().toString().trim());
        // An unknown number leaves the list where it was; the list position comes from the found
        // channel's own number.
        if (channel != null) {
            ChannelsActivity.selectChannelPosition(activity, channel.getNumber());
        }
    }
}
