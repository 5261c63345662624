/*
 * Second step of the archive focus hand-off: it reaches the activity through the held runnable and
 * asks the programs list for focus.
 */
package com.media.PobedaTV;

class ArchiveFocusRunnable implements Runnable {

    final ArchiveDelayedFocusRunnable holder;

    ArchiveFocusRunnable(ArchiveDelayedFocusRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        ArchiveActivity.getProgramsList(holder.activity).requestFocus();
    }
}
