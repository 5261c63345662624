/*
 * Handles a day click in one of two places, chosen by which constructor was used: the date
 * dialog's list or the archive screen's days gallery.
 */
package com.media.PobedaTV;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

class DayClickListener implements AdapterView.OnItemClickListener {

    final ArchiveActivity activity;
    final DaysDialog dialog;

    // The days gallery of the archive screen
    DayClickListener(ArchiveActivity archiveActivity) {
        activity = archiveActivity;
        dialog = null;
    }

    // The list of the date dialog
    DayClickListener(DaysDialog daysDialog) {
        activity = null;
        dialog = daysDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In dialog mode the date is stored and selected is set before cancel, which marks the
        // cancel as a pick rather than a dismissal.
        if (dialog != null) {
            Date date = (Date) DaysDialog.getDaysList(dialog).getAdapter().getItem(position);
            DaysDialog.setSelectedDate(dialog, date);
            dialog.selected = true;
            dialog.cancel();
            return;
        }
        Date date = (Date) ArchiveActivity.getDaysGallery(activity).getAdapter().getItem(position);
        if (date != null) {
            // The archive date is kept in seconds. A date of 1,700,000,000,000 ms is stored as
            // 1,700,000,000, and then the programmes are reloaded.
            ArchiveActivity.setArchiveDate(activity, date.getTime() / 1000);
            ArchiveActivity.refreshPrograms(activity);
        }
    }
}
