/*
 * When run, posts an ArchiveRefreshRunnable wrapping itself to the stored handler, so the refresh
 * executes on that handler's thread.
 */
package com.media.PobedaTV;

import android.os.Handler;

class ArchiveUiRunnable implements Runnable {
	final Handler handler;
	final ArchiveActivity activity;
	
	ArchiveUiRunnable(final ArchiveActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	public void run() {
			handler.post(new ArchiveRefreshRunnable(this));
		}}
