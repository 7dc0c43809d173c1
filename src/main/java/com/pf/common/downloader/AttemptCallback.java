/*
 * Callback on a submitted download's result future. Success only reports completion. On failure,
 * the state of the post future, not the throwable, decides between cancelling the attempt future
 * with every part and shrinking the pool.
 */
package com.pf.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Ends a submitted download: a cancelled result cancels the parts too, another failure halves the
 * pool, and the manager's completion is signalled either way.
 */
final class AttemptCallback implements FutureCallback<MultiPartTaskManager.DownloadResult> {

    private final MultiPartTaskManager manager;
    private final ListenableFuture<?> post;
    private final Future<?> future;
    private final List<Task> tasks;

    AttemptCallback(MultiPartTaskManager manager, ListenableFuture<?> post, Future<?> future, List<Task> tasks) {
        this.manager = manager;
        this.post = post;
        this.future = future;
        this.tasks = tasks;
    }

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadResult result) {
        manager.signalCompletion();
    }

    @Override
    public void onFailure(Throwable t) {
        // The finally keeps signalCompletion running even when a cancel call or reducePoolSize
        // throws, so whoever waits on completion is not left waiting.
        try {
            if (post.isCancelled()) {
                // Passing true asks for work already running to be interrupted, not only for
                // waiting work to be dropped.
                future.cancel(true);
                for (Task task : tasks) {
                    task.cancel(true);
                }
            } else {
                manager.reducePoolSize();
            }
        } finally {
            manager.signalCompletion();
        }
    }
}
