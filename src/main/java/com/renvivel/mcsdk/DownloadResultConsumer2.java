/*
 * RxJava Consumer for ProgressPair emissions: each pair is forwarded with the download callback
 * captured at creation to LookHandler.downloadConsumer2, so one consumer can serve a whole stream
 * of updates.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair.ProgressPair;

final class DownloadResultConsumer2 implements io.reactivex.functions.Consumer<ProgressPair> {
    private final LookHandler.DownloadCallback callback;

    private DownloadResultConsumer2(LookHandler.DownloadCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(LookHandler.DownloadCallback callback) {
        return new DownloadResultConsumer2(callback);
    }

    @Override
    public void accept(ProgressPair result) {
        LookHandler.downloadConsumer2(callback, result);
    }
}
