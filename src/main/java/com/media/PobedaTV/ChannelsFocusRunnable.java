package com.media.PobedaTV;

class ChannelsFocusRunnable implements Runnable {

    final ChannelsDelayedFocusRunnable holder;

    ChannelsFocusRunnable(ChannelsDelayedFocusRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(holder.activity).requestFocus();
    }
}
