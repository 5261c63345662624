/*
 * An AlertDialog.Builder that keeps a reference to the owning ChannelsActivity and offers
 * constructors with and without a theme. create() simply defers to the base builder and the view
 * click handler does nothing, so menu content comes only through the inherited builder methods.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

class ChannelMenuBuilder extends AlertDialog.Builder implements View.OnClickListener {
    final ChannelsActivity activity;

    public ChannelMenuBuilder(ChannelsActivity activityRef, Context context) {
        super(context);
        this.activity = activityRef;
    }

    public ChannelMenuBuilder(ChannelsActivity activityRef, Context context, int theme) {
        super(context, theme);
        this.activity = activityRef;
    }

    @Override
    public AlertDialog create() {
        return super.create();
    }

    @Override
    public void onClick(View view) {
        // пусто
    }
}
