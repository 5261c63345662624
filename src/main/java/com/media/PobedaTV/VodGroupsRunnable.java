/*
 * When run, posts a FocusHolderRunnable wrapping itself to the stored handler, so it executes on
 * that handler's thread.
 */
package com.media.PobedaTV;

import android.os.Handler;

class VodGroupsRunnable implements Runnable {
	final Handler handler;
	final VODGroupsListView view;
	
	VodGroupsRunnable(final VODGroupsListView view, final Handler handler) {
		this.view = view;
		this.handler = handler;
	}
	public void run() {
		handler.post(new FocusHolderRunnable(this));
	}
}
