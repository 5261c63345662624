/*
 * Requests input focus for the stored EditText each time it runs.
 */
package com.media.PobedaTV;

import android.widget.EditText;

class FocusEditTextRunnable implements Runnable {
    final ChannelsActivity activity;
    final EditText text;

    FocusEditTextRunnable(ChannelsActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.text.requestFocus();
    }
}
