/*
 * Acts on OK in the favourite-removal warning, using the checkbox and the channel id captured when
 * the dialog was built.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;
import android.widget.CheckBox;

// OK of the "remove favourite" warning: "don't show again" is saved, then the channel leaves the favourites
class FavoriteWarningOkListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final CheckBox checkBox;
    final int channelId;

    FavoriteWarningOkListener(ChannelsActivity activity, CheckBox checkBox, int channelId) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.channelId = channelId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean checked = checkBox.isChecked();
        // The stored flag is the inverse of the box: ticking "don't show again" turns the warning
        // off.
        ChannelsActivity.setFavoriteWarning(activity, !checked);
        ChannelsActivity.unfavoriteChannelId(activity, channelId);
    }
}
