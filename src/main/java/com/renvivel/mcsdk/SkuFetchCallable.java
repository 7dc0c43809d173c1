/*
 * Callable that defers SkuHandler.access$2300 for one download task until call() runs, so the work
 * happens on whatever thread invokes it rather than at creation.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class SkuFetchCallable implements Callable {
    private final DownloadTaskCancelable task;

    private SkuFetchCallable(DownloadTaskCancelable task) {
        this.task = task;
    }

    static Callable create(final DownloadTaskCancelable task) {
        return new SkuFetchCallable(task);
    }

    @Override
    public Object call() {
        return SkuHandler.access$2300(task);
    }
}
