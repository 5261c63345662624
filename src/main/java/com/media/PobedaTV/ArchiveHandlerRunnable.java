package com.media.PobedaTV;

import android.os.Handler;

class ArchiveHandlerRunnable implements Runnable {

    final ArchiveActivity activity;
    final Handler handler;

    ArchiveHandlerRunnable(ArchiveActivity archiveactivity, Handler handler1) {
        activity = archiveactivity;
        handler = handler1;
    }

    @Override
    public void run() {
        handler.post(new FocusArchiveRunnable(this));
    }
}
