/*
 * Runnable that prepares a looper on the current thread, stores it, and blocks in Looper.loop
 * until that looper quits; the activity reference is only kept.
 */
package com.media.PobedaTV;

import android.os.Looper;

class LooperThread implements Runnable {

    private Looper looper;
    final LoginActivity activity;

    LooperThread(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        Looper.loop();
        looper.quit();
    }
}
