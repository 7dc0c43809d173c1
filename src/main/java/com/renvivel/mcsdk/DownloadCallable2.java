/*
 * Defers a single-file download: call() passes the DatabaseResult, DownloadTaskCancelable and
 * download callback captured at creation to LookHandler.asyncDownloadFile and returns its result
 * unchanged.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class DownloadCallable2 implements Callable<Object> {
    private final DatabaseResult source;
    private final DownloadTaskCancelable request;
    private final LookHandler.DownloadCallback callback;

    private DownloadCallable2(DatabaseResult source, DownloadTaskCancelable request, LookHandler.DownloadCallback callback) {
        this.source = source;
        this.request = request;
        this.callback = callback;
    }

    public static Callable create(DatabaseResult source, DownloadTaskCancelable request, LookHandler.DownloadCallback callback) {
        return new DownloadCallable2(source, request, callback);
    }

    /**
     * Nothing runs at create(); the work starts only when something invokes call(), and each call
     * repeats the delegation.
     */
    @Override
    public Object call() {
        return LookHandler.asyncDownloadFile(source, request, callback);
    }
}
