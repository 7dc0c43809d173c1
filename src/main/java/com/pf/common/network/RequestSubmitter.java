/*
 * Implements the manager's FutureRequester by handing each task to the manager's priority executor
 * and returning the task's own future. Submission only queues the task, so the returned future may
 * still be pending when request returns.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.utility.Log;

class RequestSubmitter implements NetworkTaskManager.FutureRequester {
    final NetworkTaskManager manager;
    RequestSubmitter(NetworkTaskManager manager) {
        this.manager = manager;
    }
    @Override
    public <T> ListenableFuture<T> request(RequestTask<T> task) {
        Log.trace("NetworkTaskManager", "[initFuture] start");
        manager.executor.execute(task);
        Log.trace("NetworkTaskManager", "[initFuture] task executed");
        ListenableFuture<T> future = task.getFuture();
        Log.trace("NetworkTaskManager", "[initFuture] end");
        return future;
    }
}
