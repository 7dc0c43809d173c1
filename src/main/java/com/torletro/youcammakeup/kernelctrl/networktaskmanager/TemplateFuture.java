/*
 * Guava async function that feeds a TemplateUpdateListener and the bound download handle to
 * DownloadMakeupHandle.access$2700 and returns its future. Unlike the flag variants, it carries no
 * boolean.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/* synthetic */ final class TemplateFuture implements AsyncFunction {
    private final MakeupDownloader.DownloadMakeupHandle task;

    private TemplateFuture(MakeupDownloader.DownloadMakeupHandle task) {
        this.task = task;
    }

    public static AsyncFunction create(MakeupDownloader.DownloadMakeupHandle task) {
        return new TemplateFuture(task);
    }

    @Override
    public ListenableFuture apply(Object arg0) {
        // An input that is not a TemplateUpdateListener fails the cast.
        return MakeupDownloader.DownloadMakeupHandle.access$2700(this.task, (TemplateUpdateListener) arg0);
    }
}
