/*
 * Guava async function with the same shape as TemplateFlagFuture, but it routes the
 * TemplateUpdateListener, the bound handle and the fixed boolean to
 * DownloadMakeupHandle.access$1200 instead of access$1100.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/* synthetic */ final class TemplateFlagFutureAlt implements AsyncFunction {
    private final MakeupDownloader.DownloadMakeupHandle task;
    private final boolean flag;

    private TemplateFlagFutureAlt(MakeupDownloader.DownloadMakeupHandle task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    public static AsyncFunction create(MakeupDownloader.DownloadMakeupHandle task, boolean flag) {
        return new TemplateFlagFutureAlt(task, flag);
    }

    @Override
    public ListenableFuture apply(Object arg0) {
        // The future returned here becomes the chained stage's result; a non-listener input fails
        // the cast.
        return MakeupDownloader.DownloadMakeupHandle.access$1200(this.task, this.flag, (TemplateUpdateListener) arg0);
    }
}
