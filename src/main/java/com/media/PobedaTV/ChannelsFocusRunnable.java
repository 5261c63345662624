/*
 * Runnable that gives focus to the channel list of the activity it reaches through the held
 * ChannelsPostRunnable.
 */
package com.media.PobedaTV;

class ChannelsFocusRunnable implements Runnable {

    final ChannelsPostRunnable holder;

    ChannelsFocusRunnable(ChannelsPostRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(holder.activity).requestFocus();
    }
}
