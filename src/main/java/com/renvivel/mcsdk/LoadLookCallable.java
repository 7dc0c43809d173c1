/*
 * Defers a network load: call() asks the captured LookHandler to loadLookFromNetwork with the
 * captured DownloadTaskCancelable and returns that result, so the load starts only when the
 * Callable is invoked.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class LoadLookCallable implements Callable<Object> {
    private final LookHandler lookHandler;
    private final DownloadTaskCancelable request;

    private LoadLookCallable(LookHandler lookHandler, DownloadTaskCancelable request) {
        this.lookHandler = lookHandler;
        this.request = request;
    }

    public static Callable create(LookHandler lookHandler, DownloadTaskCancelable request) {
        return new LoadLookCallable(lookHandler, request);
    }

    @Override
    public Object call() {
        return lookHandler.loadLookFromNetwork(request);
    }
}
