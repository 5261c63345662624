package com.media.PobedaTV;

class PostedTask implements Runnable {
    final PostingRunnable task;

    PostedTask(PostingRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ProtectedVideoDialog.getFocusTarget(task.source).requestFocus();
    }
}
