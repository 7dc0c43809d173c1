package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.t;

import io.reactivex.functions.Consumer;

/* synthetic */ final class ErrorFailureConsumer implements Consumer {
    private final t future;

    private ErrorFailureConsumer(t future) {
        this.future = future;
    }

    /**
     * Error-side consumer: each Throwable the stream reports goes with the bound future to
     * access$2000.
     */
    public static Consumer create(t future) {
        return new ErrorFailureConsumer(future);
    }

    @Override
    public void accept(Object arg0) {
        MakeupDownloader.DownloadMakeupHandle.access$2000(this.future, (Throwable) arg0);
    }
}
