/*
 * When run, requests focus for the view held by the stored VodGroupsRunnable, reading that field
 * at run time.
 */
package com.media.PobedaTV;

class FocusHolderRunnable implements Runnable {
    final VodGroupsRunnable holder;

    FocusHolderRunnable(VodGroupsRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.view.requestFocus();
    }
}
