/*
 * Clears the activity's stored popup window reference by setting it to null once the popup is
 * dismissed.
 */
package com.media.PobedaTV;

import android.widget.PopupWindow;

class ArchiveDismissListener implements PopupWindow.OnDismissListener {
	final ArchiveActivity activity;
	
	ArchiveDismissListener(final ArchiveActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
			ArchiveActivity.setPopupWindow(activity, null);
		}}
