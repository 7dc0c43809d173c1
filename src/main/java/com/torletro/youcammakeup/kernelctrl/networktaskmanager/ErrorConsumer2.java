/*
 * RxJava consumer bound to a settable future; each item it receives is cast to Throwable and
 * handed, with that future, to DownloadMakeupHandle.access$2300.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

/* synthetic */ final class ErrorConsumer2 implements Consumer {
    private final SettableFuture future;

    private ErrorConsumer2(SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(SettableFuture future) {
        return new ErrorConsumer2(future);
    }

    @Override
    public void accept(Object arg0) {
        // An item that is not a Throwable fails the cast.
        MakeupDownloader.DownloadMakeupHandle.access$2300(this.future, (Throwable) arg0);
    }
}
