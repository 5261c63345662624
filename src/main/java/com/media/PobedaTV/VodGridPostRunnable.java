/*
 * Posts a VodGridFocusRunnable to the activity's UI handler, so focus moves on that handler's
 * thread whichever thread runs this.
 */
package com.media.PobedaTV;

class VodGridPostRunnable implements Runnable {
	final ChannelsActivity activity;

	VodGridPostRunnable(final ChannelsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ChannelsActivity.getUiHandler(activity).post(new VodGridFocusRunnable(this));
	}
}
