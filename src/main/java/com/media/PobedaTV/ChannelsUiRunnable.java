/*
 * When run, posts a ChannelsUpdateRunnable wrapping itself to the activity's UI handler.
 */
package com.media.PobedaTV;

class ChannelsUiRunnable implements Runnable {
	final ChannelsActivity activity;
	
	ChannelsUiRunnable(final ChannelsActivity activity) {
		this.activity = activity;
	}
			
			public void run() {
			ChannelsActivity.getUiHandler(activity).post(new ChannelsUpdateRunnable(this));
		}}
