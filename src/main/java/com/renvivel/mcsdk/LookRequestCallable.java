/*
 * Defers a request step: call() returns LookHandler.lookRequestCallable(request) for the
 * DownloadTaskCancelable captured at creation, and nothing is done before call() is invoked.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class LookRequestCallable implements Callable<Object> {
    private final DownloadTaskCancelable request;

    private LookRequestCallable(DownloadTaskCancelable request) {
        this.request = request;
    }

    public static Callable create(DownloadTaskCancelable request) {
        return new LookRequestCallable(request);
    }

    @Override
    public Object call() {
        return LookHandler.lookRequestCallable(request);
    }
}
