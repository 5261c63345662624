/*
 * When run, posts a ChannelsPostedRunnable wrapping itself to the activity's UI handler, so the
 * next step runs on that handler's thread.
 */
package com.media.PobedaTV;

class ChannelsHandlerRunnable implements Runnable {

    final ChannelsActivity activity;

    ChannelsHandlerRunnable(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public void run() {
        ChannelsActivity.getUiHandler(activity).post(new ChannelsPostedRunnable(this));
    }
}
