package com.media.PobedaTV;

class ProgressDialogFocusRunnable implements Runnable {

    final ProgressDialogDelayedFocusRunnable holder;

    ProgressDialogFocusRunnable(ProgressDialogDelayedFocusRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        ProgressDialog.getFocusTarget(holder.dialog).requestFocus();
    }
}
