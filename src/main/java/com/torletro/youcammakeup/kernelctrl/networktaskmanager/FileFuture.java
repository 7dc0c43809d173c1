/*
 * Guava async function that chains on a File-producing stage. Each file goes, with the bound
 * download handle, to DownloadMakeupHandle.access$2900, and the future returned there becomes the
 * next stage's result.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/* synthetic */ final class FileFuture implements AsyncFunction {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private FileFuture(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static AsyncFunction create(MakeupDownloader.DownloadMakeupHandle task) {
        return new FileFuture(task);
    }

    @Override
    public ListenableFuture apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$2900(this.task, (File) arg0);
    }
}
