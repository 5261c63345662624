package com.media.PobedaTV;

import android.os.Handler;

class ArchiveDelayedFocusRunnable implements Runnable {

    final ArchiveActivity activity;
    final Handler handler;

    ArchiveDelayedFocusRunnable(ArchiveActivity archiveactivity, Handler handler1) {
        activity = archiveactivity;
        handler = handler1;
    }

    @Override
    public void run() {
        handler.post(new ArchiveFocusRunnable(this));
    }
}
