/*
 * Guava function that maps a FutureResult to the value DownloadMakeupHandle.access$2800 derives
 * from it and the bound handle; ResultFunctionAlt has the same shape but calls access$3000.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.base.Function;
import com.pf.common.guava.FutureResult;

/* synthetic */ final class ResultFunction implements Function {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private ResultFunction(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static Function create(MakeupDownloader.DownloadMakeupHandle task) {
        return new ResultFunction(task);
    }

    @Override
    public Object apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$2800(this.task, (FutureResult) arg0);
    }
}
