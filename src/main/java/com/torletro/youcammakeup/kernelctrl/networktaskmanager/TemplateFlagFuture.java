/*
 * Guava async function that chains on a stage yielding a TemplateUpdateListener. It hands that
 * listener, the bound download handle and a boolean fixed at creation to
 * DownloadMakeupHandle.access$1100.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/* synthetic */ final class TemplateFlagFuture implements AsyncFunction {
    private final MakeupDownloader.DownloadMakeupHandle task;
    /**
     * Fixed for the instance's lifetime, so chains that need different flag values need separate
     * instances.
     */
    private final boolean flag;

    private TemplateFlagFuture(MakeupDownloader.DownloadMakeupHandle task, boolean flag) {
        this.task = task;
        this.flag = flag;
    }

    public static AsyncFunction create(MakeupDownloader.DownloadMakeupHandle task, boolean flag) {
        return new TemplateFlagFuture(task, flag);
    }

    @Override
    public ListenableFuture apply(Object arg0) {
        return MakeupDownloader.DownloadMakeupHandle.access$1100(this.task, this.flag, (TemplateUpdateListener) arg0);
    }
}
