/*
 * Parses the typed text as a number and passes it to ChannelsActivity.selectChannelById.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.widget.EditText;

// "Start" of the channel number dialog: plays the channel with the typed number
class ChannelNumberStartListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final EditText editText;

    ChannelNumberStartListener(ChannelsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stays -1 when the text is not a whole number, e.g. "abc", and that -1 is passed on
        // unchanged.
        long channelNumber = -1;
        try {
            // The text is trimmed first, so " 42 " parses as 42.
            channelNumber = Long.valueOf(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
        }
        ChannelsActivity.selectChannelById(activity, channelNumber);
    }
}
