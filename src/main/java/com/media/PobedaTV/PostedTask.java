/*
 * Focuses the view that VodFilmDialog gives as the focus target of the task's source dialog.
 */
package com.media.PobedaTV;

class PostedTask implements Runnable {
    final PostingRunnable task;

    PostedTask(PostingRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        VodFilmDialog.getFocusTarget(task.source).requestFocus();
    }
}
