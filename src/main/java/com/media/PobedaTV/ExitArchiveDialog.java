/*
 * Exit confirmation for the archive screen; confirming only finishes the activity, with no result
 * set.
 */
package com.media.PobedaTV;

import android.content.Context;

class ExitArchiveDialog extends ExitDialogBuilder {
	final ArchiveActivity activity;
	
	ExitArchiveDialog(final ArchiveActivity activity, Context context, final int title) {
		super(context, title);
		this.activity = activity;
	}
	public void onConfirm() {
    	activity.finish();
    }
}
