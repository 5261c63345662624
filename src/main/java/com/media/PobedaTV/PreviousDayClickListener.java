/*
 * Click handler that passes the activity to ArchiveActivity.previousDay.
 */
package com.media.PobedaTV;

import android.view.View;

class PreviousDayClickListener implements View.OnClickListener {
	final ArchiveActivity activity;
	
	PreviousDayClickListener(final ArchiveActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
	    	ArchiveActivity.previousDay(activity);
	    	}}
