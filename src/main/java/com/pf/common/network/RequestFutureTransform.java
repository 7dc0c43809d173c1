/*
 * Acts as a Guava AsyncFunction that starts a request once the previous future in a chain
 * completes. apply ignores its input string, submits the task to the manager's executor and
 * returns that task's own future, so the chained result becomes the request's result.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.utility.Log;

class RequestFutureTransform implements AsyncFunction<String, String> {
    final NetworkTaskManager manager;
    final RequestTask task;

    RequestFutureTransform(NetworkTaskManager manager, RequestTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public ListenableFuture<String> apply(String input) {
        Log.trace("NetworkTaskManager", "[requestFuture] transformAsync start");
        manager.executor.execute(task);
        Log.trace("NetworkTaskManager", "[requestFuture] task executed");
        ListenableFuture<String> future = task.getFuture();
        Log.trace("NetworkTaskManager", "[requestFuture] transformAsync end");
        return future;
    }
}
