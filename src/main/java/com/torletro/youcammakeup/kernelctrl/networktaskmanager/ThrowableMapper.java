/*
 * Guava function that converts a Throwable into the value DownloadMakeupHandle.access$500 returns
 * for it and the bound download handle.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;

/* synthetic */ final class ThrowableMapper implements Function {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private ThrowableMapper(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static Function create(MakeupDownloader.DownloadMakeupHandle task) {
        return new ThrowableMapper(task);
    }

    @Override
    public Object apply(Object arg0) {
        // An input that is not a Throwable fails the cast.
        return MakeupDownloader.DownloadMakeupHandle.access$500(this.task, (Throwable) arg0);
    }
}
