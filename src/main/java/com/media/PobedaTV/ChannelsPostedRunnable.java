/*
 * Requests focus on the channel list of the activity reached through the ChannelsHandlerRunnable
 * it holds.
 */
package com.media.PobedaTV;

class ChannelsPostedRunnable implements Runnable {

    final ChannelsHandlerRunnable owner;

    ChannelsPostedRunnable(ChannelsHandlerRunnable handlerRunnable) {
        owner = handlerRunnable;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(owner.activity).requestFocus();
    }
}
