package com.media.PobedaTV;

class FocusHolderRunnable implements Runnable {
    final ViewFocusHolder holder;

    FocusHolderRunnable(ViewFocusHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.view.requestFocus();
    }
}
