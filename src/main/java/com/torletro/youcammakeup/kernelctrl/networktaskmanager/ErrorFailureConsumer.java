/*
 * RxJava consumer that casts each received item to Throwable and passes it, along with the
 * settable future captured at creation, to DownloadMakeupHandle.access$2000.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

/* synthetic */ final class ErrorFailureConsumer implements Consumer {
    private final SettableFuture future;

    private ErrorFailureConsumer(SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(SettableFuture future) {
        return new ErrorFailureConsumer(future);
    }

    @Override
    public void accept(Object arg0) {
        // The future goes first and the throwable second; a non-Throwable item fails the cast.
        MakeupDownloader.DownloadMakeupHandle.access$2000(this.future, (Throwable) arg0);
    }
}
