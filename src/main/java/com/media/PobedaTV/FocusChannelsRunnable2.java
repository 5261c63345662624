package com.media.PobedaTV;

class FocusChannelsRunnable2 implements Runnable {
    final ChannelsPostRunnable owner;

    FocusChannelsRunnable2(ChannelsPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChannelsActivity.getChannelList(owner.activity).requestFocus();
    }
}
