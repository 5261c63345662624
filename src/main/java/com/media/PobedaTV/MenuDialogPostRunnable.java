/*
 * Can run on any thread, since it only posts the TV-button focus request to the handler, whose
 * thread then runs it.
 */
package com.media.PobedaTV;

import android.os.Handler;

class MenuDialogPostRunnable implements Runnable {
	final Handler handler;
	final MenuDialog dialog;
	
	MenuDialogPostRunnable(final MenuDialog dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}
	public void run() {
		handler.post(new MenuDialogFocusRunnable(this));
		}}
