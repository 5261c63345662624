/*
 * When run, posts a new PostedRunnable wrapping itself to the stored Handler, so that work runs
 * later on the handler's thread instead of inside this call.
 */
package com.media.PobedaTV;

import android.os.Handler;

class PostRunnable implements Runnable {
    final ChannelDialog owner;
    final Handler handler;

    PostRunnable(ChannelDialog channelDialog, Handler handler) {
        this.owner = channelDialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Передаём задачу в поток обработчика
        handler.post(new PostedRunnable(this));
    }
}
