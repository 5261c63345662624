package com.media.PobedaTV;

import android.view.View;

class ArchiveLongClickListener implements View.OnLongClickListener {
	final ArchiveActivity activity;
	
	ArchiveLongClickListener(final ArchiveActivity activity) {
		this.activity = activity;
	}

	public boolean onLongClick(final View v) {
			activity.showDateDialog();
			return true;
		}}
