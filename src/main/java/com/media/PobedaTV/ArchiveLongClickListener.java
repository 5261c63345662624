/*
 * Long-pressing the attached view opens the archive date dialog; returning true marks the long
 * click as consumed.
 */
package com.media.PobedaTV;

import android.view.View;

class ArchiveLongClickListener implements View.OnLongClickListener {

    final ArchiveActivity activity;

    ArchiveLongClickListener(ArchiveActivity archiveActivity) {
        activity = archiveActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.showDateDialog();
        return true;
    }
}
