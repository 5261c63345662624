/*
 * Runnable that, when run, posts an ArchiveFocusRunnable wrapping itself to the stored handler, so
 * the archive programs list gets focus on that handler's thread.
 */
package com.media.PobedaTV;

import android.os.Handler;

class ArchiveDelayedFocusRunnable implements Runnable {

    final ArchiveActivity activity;
    final Handler handler;

    ArchiveDelayedFocusRunnable(ArchiveActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new ArchiveFocusRunnable(this));
    }
}
