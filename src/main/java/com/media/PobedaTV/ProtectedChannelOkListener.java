/*
 * Reads the code typed in the dialog's password field and hands it, with the channel number, to
 * the activity's REST client.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.media.PobedaTV.base.Channel;

// OK of the parental code dialog of a protected channel: asks for the channel's URL with the code
class ProtectedChannelOkListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final View layout;
    final Channel channel;

    ProtectedChannelOkListener(ChannelsActivity activity, View layout, Channel channel) {
        this.activity = activity;
        this.layout = layout;
        this.channel = channel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field is looked up in the layout view captured at construction, which must contain
        // R.id.password.
        EditText password = (EditText) layout.findViewById(R.id.password);
        // The code is sent exactly as typed, with no trimming and no check for an empty field.
        String code = password.getText().toString();
        ChannelsActivity.getRestClient(activity).requestPlayUrl(channel.getNumber(), true, code);
    }
}
