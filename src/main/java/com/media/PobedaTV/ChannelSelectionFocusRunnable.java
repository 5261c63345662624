/*
 * Gives focus to the channel list when run; it holds the ChannelsPostRunnable only to reach its
 * activity.
 */
package com.media.PobedaTV;

class ChannelSelectionFocusRunnable implements Runnable {
    final ChannelsPostRunnable owner;

    ChannelSelectionFocusRunnable(ChannelsPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(owner.activity).requestFocus();
    }
}
