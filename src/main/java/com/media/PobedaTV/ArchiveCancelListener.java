/*
 * Reacts to the archive date dialog being cancelled by applying any date picked in it. The picked
 * date is stored as the archive date in seconds, the matching day is selected, and the program
 * list is refreshed.
 */
package com.media.PobedaTV;

import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

class ArchiveCancelListener implements DialogInterface.OnCancelListener {
	final ArchiveActivity activity;
	
	ArchiveCancelListener(final ArchiveActivity activity) {
		this.activity = activity;
	}
	
	public void onCancel(DialogInterface dialog) {
		if (ArchiveActivity.getDialog(activity).isSelected()) {
			final   Date    date        = ArchiveActivity.getDialog(activity).getSelectedDate();
			final   Calendar calendar    = Calendar.getInstance();
			
			calendar.setTimeInMillis(date.getTime());
			final   int day         = calendar.get(Calendar.DATE);
			final   int month       = calendar.get(Calendar.MONTH);
			final   int year        = calendar.get(Calendar.YEAR);
			calendar.set(year, month, day);
			// The archive date is stored in whole seconds (milliseconds divided by 1000), while
			// selectDayByTime still gets milliseconds.
			ArchiveActivity.setArchiveDate(activity, calendar.getTimeInMillis() / 1000);
			ArchiveActivity.selectDayByTime(activity, calendar.getTimeInMillis());
			ArchiveActivity.refreshPrograms(activity);
		}
		}}
