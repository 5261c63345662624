/*
 * Moves focus to the archive's programme list when run, reaching the activity through the
 * ArchiveUiRunnable it holds.
 */
package com.media.PobedaTV;

class ArchiveRefreshRunnable implements Runnable {

    final ArchiveUiRunnable holder;

    ArchiveRefreshRunnable(ArchiveUiRunnable uiRunnable) {
        holder = uiRunnable;
    }

    @Override
    public void run() {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
