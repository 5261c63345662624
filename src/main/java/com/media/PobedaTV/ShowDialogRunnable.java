/*
 * Shows the given AlertDialog when run, so the show call can be posted to a Handler or view queue
 * instead of running immediately.
 */
package com.media.PobedaTV;

import android.app.AlertDialog;

class ShowDialogRunnable implements Runnable {
    final ChannelsActivity activity;
    final AlertDialog dialog;

    ShowDialogRunnable(ChannelsActivity activityRef, AlertDialog dialogRef) {
        this.activity = activityRef;
        this.dialog = dialogRef;
    }

    @Override
    public void run() {
        // Показать диалог
        dialog.show();
    }
}
