/*
 * Dialog click handler with an empty body: it keeps the activity but takes no action when clicked.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

class DefaultDialogClickListener implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;

    DefaultDialogClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
