/*
 * When run, posts a FocusArchiveRunnable built from itself onto the stored handler, which gives
 * that runnable access to both the activity and the handler.
 */
package com.media.PobedaTV;

import android.os.Handler;

class ArchiveHandlerRunnable implements Runnable {

    final ArchiveActivity activity;
    final Handler handler;

    ArchiveHandlerRunnable(ArchiveActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new FocusArchiveRunnable(this));
    }
}
