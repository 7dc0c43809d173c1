/*
 * RxJava consumer that takes each emitted List and calls DownloadMakeupHandle.access$1900 with the
 * settable future and the TemplateUpdateListener captured at creation.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.template.TemplateUpdateListener;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

import java.util.List;

/* synthetic */ final class TemplateResultConsumer implements Consumer {
    private final SettableFuture future;
    /**
     * The same listener instance is passed on every accept call, so all lists received by one
     * consumer are paired with it.
     */
    private final TemplateUpdateListener components;

    private TemplateResultConsumer(SettableFuture future, TemplateUpdateListener components) {
        this.future = future;
        this.components = components;
    }

    public static Consumer create(SettableFuture future, TemplateUpdateListener components) {
        return new TemplateResultConsumer(future, components);
    }

    @Override
    public void accept(Object arg0) {
        MakeupDownloader.DownloadMakeupHandle.access$1900(this.future, this.components, (List) arg0);
    }
}
