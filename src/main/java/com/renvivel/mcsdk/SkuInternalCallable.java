/*
 * A Callable that binds only a download session and returns the result of SkuHandler.access$2400
 * for that session each time call() runs. Creation performs no work.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class SkuInternalCallable implements Callable {
    private final DownloadTaskCancelable session;

    private SkuInternalCallable(final DownloadTaskCancelable session) {
        this.session = session;
    }

    public static Callable create(final DownloadTaskCancelable session) {
        return new SkuInternalCallable(session);
    }

    @Override
    public Object call() {
        return SkuHandler.access$2400(session);
    }
}
