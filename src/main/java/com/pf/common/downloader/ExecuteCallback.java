/*
 * Result-future callback for directly executed downloads. It reacts to cancellation of postTask by
 * cancelling post, to any other failure by shrinking the pool, and to every outcome by signalling
 * completion.
 */
package com.pf.common.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Ends a directly executed download: a cancelled result cancels the combined part future, which
 * cancels the parts, another failure halves the pool, and the manager's completion is signalled
 * either way.
 */
final class ExecuteCallback implements FutureCallback<MultiPartTaskManager.DownloadResult> {

    private final MultiPartTaskManager manager;
    private final ListenableFuture<?> postTask;
    private final ListenableFuture<?> post;

    ExecuteCallback(MultiPartTaskManager manager, ListenableFuture<?> postTask, ListenableFuture<?> post) {
        this.manager = manager;
        this.postTask = postTask;
        this.post = post;
    }

    @Override
    public void onSuccess(MultiPartTaskManager.DownloadResult result) {
        manager.signalCompletion();
    }

    @Override
    public void onFailure(Throwable t) {
        // The finally guarantees signalCompletion on every failure path, even if cancel or
        // reducePoolSize throws.
        try {
            // Cancellation is read from postTask, not from the failure t, so only a cancelled
            // postTask leads to cancelling post.
            if (postTask.isCancelled()) {
                post.cancel(true);
            } else {
                manager.reducePoolSize();
            }
        } finally {
            manager.signalCompletion();
        }
    }
}
