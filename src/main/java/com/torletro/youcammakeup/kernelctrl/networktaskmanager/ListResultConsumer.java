package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.google.common.util.concurrent.t;

import io.reactivex.functions.Consumer;

import java.util.List;

/* synthetic */ final class ListResultConsumer implements Consumer {
    private final t future;

    private ListResultConsumer(t future) {
        this.future = future;
    }

    /**
     * Success-side consumer: each emitted List goes with the bound future to access$2200.
     */
    public static Consumer create(t future) {
        return new ListResultConsumer(future);
    }

    @Override
    public void accept(Object arg0) {
        MakeupDownloader.DownloadMakeupHandle.access$2200(this.future, (List) arg0);
    }
}
