/*
 * Guava async function for chaining a stage onto one that yields a File. It passes the file, the
 * bound download handle and the FutureResult to DownloadMakeupHandle.access$1400, and the future
 * returned there becomes the chained stage's result.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.guava.FutureResult;

import java.io.File;

/* synthetic */ final class FileFlagFuture implements AsyncFunction {
    private final MakeupDownloader.DownloadMakeupHandle task;
    private final FutureResult callback;

    private FileFlagFuture(MakeupDownloader.DownloadMakeupHandle task, FutureResult callback) {
        this.task = task;
        this.callback = callback;
    }

    public static AsyncFunction create(MakeupDownloader.DownloadMakeupHandle task, FutureResult callback) {
        return new FileFlagFuture(task, callback);
    }

    @Override
    public ListenableFuture apply(Object arg0) {
        // Input that is not a File fails the cast before access$1400 is reached.
        return MakeupDownloader.DownloadMakeupHandle.access$1400(this.task, this.callback, (File) arg0);
    }
}
