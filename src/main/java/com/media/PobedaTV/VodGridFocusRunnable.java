/*
 * Gives focus to the activity's video list, reaching the activity through the owning
 * VodGridPostRunnable.
 */
package com.media.PobedaTV;

class VodGridFocusRunnable implements Runnable {
    final VodGridPostRunnable owner;

    VodGridFocusRunnable(VodGridPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ChannelsActivity.getVideoList(owner.activity).requestFocus();
    }
}
