/*
 * Click listener that asks ArchiveActivity to move the archive to the next day.
 */
package com.media.PobedaTV;

import android.view.View;

class NextDayClickListener implements View.OnClickListener {
	final ArchiveActivity activity;
	
	NextDayClickListener(final ArchiveActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
	    	ArchiveActivity.nextDay(activity);
	    	}}
