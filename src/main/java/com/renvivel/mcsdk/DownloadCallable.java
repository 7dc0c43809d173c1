/*
 * Defers a download: call() passes the captured key, cancelable request and callback to
 * ApplyEffectWorker.downloadLookTask and returns its result. Nothing runs at construction; the
 * work happens only on the thread that invokes call().
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class DownloadCallable implements Callable {
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final DownloadTaskCancelable request;
    private final String key;

    private DownloadCallable(String key, DownloadTaskCancelable request, MakeupCam.DownloadAndApplyCallback callback) {
        this.key = key;
        this.request = request;
        this.callback = callback;
    }

    /**
     * This static factory is the only entry point because the constructor is private.
     */
    public static Callable create(String key, DownloadTaskCancelable request, MakeupCam.DownloadAndApplyCallback callback) {
        return new DownloadCallable(key, request, callback);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.ApplyEffectWorker.downloadLookTask(key, request, callback);
    }
}
