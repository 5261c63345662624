package com.media.PobedaTV;

import android.os.Handler;

class ProgressRunnable implements Runnable {
	final Handler handler;
	final MenuDialog dialog;
	
	ProgressRunnable(final MenuDialog dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}
	public void run() {
		handler.post(new ProgressDialogFocusRunnable(this));
		}}
