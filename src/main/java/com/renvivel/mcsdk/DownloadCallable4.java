/*
 * Wraps a cancelable, a download component and a SkuDataForProtocol into a Callable whose call()
 * passes all three to SkuHandler.access$4400 and returns its result, so nothing runs until the
 * Callable is invoked.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import com.torletro.youcammakeup.template.TemplateUtils;

import java.util.concurrent.Callable;

final class DownloadCallable4 implements Callable {
    private final DownloadTaskCancelable cancelable;
    private final TemplateUtils.DownloadComponent component;
    private final SkuDataForProtocol listener;

    private DownloadCallable4(DownloadTaskCancelable cancelable, TemplateUtils.DownloadComponent component, SkuDataForProtocol listener) {
        this.cancelable = cancelable;
        this.component = component;
        this.listener = listener;
    }

    public static Callable create(DownloadTaskCancelable cancelable, TemplateUtils.DownloadComponent component, SkuDataForProtocol listener) {
        return new DownloadCallable4(cancelable, component, listener);
    }

    /**
     * Nothing is computed at construction; each call() repeats the delegation with the same
     * captured arguments.
     */
    @Override
    public Object call() {
        return SkuHandler.access$4400(cancelable, component, listener);
    }
}
