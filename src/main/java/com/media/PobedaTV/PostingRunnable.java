/*
 * When run, wraps itself in a new PostedTask and posts it to the stored Handler, so that task runs
 * later on the handler's thread.
 */
package com.media.PobedaTV;

import android.os.Handler;

class PostingRunnable implements Runnable {
    final VodFilmDialog source;
    final Handler handler;

    PostingRunnable(VodFilmDialog source, Handler handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.post(new PostedTask(this));
    }
}
