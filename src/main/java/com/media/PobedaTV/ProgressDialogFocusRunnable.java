package com.media.PobedaTV;

class ProgressDialogFocusRunnable implements Runnable {

    final ProgressRunnable holder;

    ProgressDialogFocusRunnable(ProgressRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        MenuDialog.getTvButton(holder.dialog).requestFocus();
    }
}
