/*
 * Shows the connection_error text as a long toast over the activity of the failed
 * UpdateDownloadTask.
 */
package com.media.PobedaTV;

import android.widget.Toast;

// Reports a failed update download on the UI thread
class DownloadErrorRunnable implements Runnable {
	final UpdateDownloadTask task;

	DownloadErrorRunnable(UpdateDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
	}
}
