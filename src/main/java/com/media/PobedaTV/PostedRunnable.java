/*
 * Focuses the groups dialog's list, reaching the dialog through the PostRunnable's own owner
 * field.
 */
package com.media.PobedaTV;

class PostedRunnable implements Runnable {
    final PostRunnable owner;

    PostedRunnable(PostRunnable postRunnable) {
        this.owner = postRunnable;
    }

    @Override
    public void run() {
        ChannelDialog.getGroupList(owner.owner).requestFocus();
    }
}
