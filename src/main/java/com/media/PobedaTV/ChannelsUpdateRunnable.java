/*
 * Requests focus on the channel list of the activity reached through the ChannelsUiRunnable it
 * holds.
 */
package com.media.PobedaTV;

class ChannelsUpdateRunnable implements Runnable {
	final ChannelsUiRunnable owner;

	ChannelsUpdateRunnable(final ChannelsUiRunnable owner) {
		this.owner = owner;
	}

	public void run() {
		ChannelsActivity.getChannelList(owner.activity).requestFocus();
	}
}
