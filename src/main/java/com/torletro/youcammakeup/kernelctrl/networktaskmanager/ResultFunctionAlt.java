/*
 * Guava function that maps a FutureResult through DownloadMakeupHandle.access$3000 with the bound
 * handle. It mirrors ResultFunction, which calls access$2800 instead.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;
import com.pf.common.guava.FutureResult;

/* synthetic */ final class ResultFunctionAlt implements Function {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private ResultFunctionAlt(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static Function create(MakeupDownloader.DownloadMakeupHandle task) {
        return new ResultFunctionAlt(task);
    }

    @Override
    public Object apply(Object arg0) {
        // An input that is not a FutureResult fails the cast.
        return MakeupDownloader.DownloadMakeupHandle.access$3000(this.task, (FutureResult) arg0);
    }
}
