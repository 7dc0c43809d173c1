/*
 * RxJava consumer that receives a List and hands it, together with the settable future captured at
 * creation, to DownloadMakeupHandle.access$2200.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

import java.util.List;

/* synthetic */ final class ListResultConsumer implements Consumer {
    private final SettableFuture future;

    private ListResultConsumer(SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(SettableFuture future) {
        return new ListResultConsumer(future);
    }

    @Override
    public void accept(Object arg0) {
        // A value that is not a List fails the cast; a null list passes the cast unchanged.
        MakeupDownloader.DownloadMakeupHandle.access$2200(this.future, (List) arg0);
    }
}
