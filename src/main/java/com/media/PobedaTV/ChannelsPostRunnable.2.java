package com.media.PobedaTV;

class ChannelsPostRunnable implements Runnable {
	final ChannelsActivity activity;
	
	ChannelsPostRunnable(final ChannelsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ChannelsActivity.getUiHandler(activity).post(new ChannelsFocusRunnable(this));
	}}
