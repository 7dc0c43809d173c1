/*
 * Defers ApplyEffectWorker.runTask for the key and cancelable request captured at creation. call()
 * returns that method's result, and any unchecked exception it throws propagates to the caller.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class TaskCallable implements Callable {
    private final String key;
    private final DownloadTaskCancelable request;

    private TaskCallable(String key, DownloadTaskCancelable request) {
        this.key = key;
        this.request = request;
    }

    public static Callable create(String key, DownloadTaskCancelable request) {
        return new TaskCallable(key, request);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.ApplyEffectWorker.runTask(key, request);
    }
}
