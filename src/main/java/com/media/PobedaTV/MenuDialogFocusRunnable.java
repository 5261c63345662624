/*
 * Gives focus to the menu's TV button, reaching the dialog through the MenuDialogPostRunnable that
 * posted it.
 */
package com.media.PobedaTV;

class MenuDialogFocusRunnable implements Runnable {

    final MenuDialogPostRunnable holder;

    MenuDialogFocusRunnable(MenuDialogPostRunnable delayedFocusRunnable) {
        holder = delayedFocusRunnable;
    }

    @Override
    public void run() {
        MenuDialog.getTvButton(holder.dialog).requestFocus();
    }
}
