/*
 * An RxJava Consumer for a completed single-look download: it casts each item to a FilePair, the
 * network library's file key-value type, and passes it with the stored callback to
 * LookHandler.onDownloadSuccess.
 */
package com.renvivel.mcsdk;

import com.pf.common.network.KeyValuePair.FilePair;
import io.reactivex.functions.Consumer;

final class DownloadSuccessConsumer implements Consumer {
    private final LookHandler.DownloadCallback callback;

    private DownloadSuccessConsumer(LookHandler.DownloadCallback callback) {
        this.callback = callback;
    }

    public static Consumer get(LookHandler.DownloadCallback callback) {
        return new DownloadSuccessConsumer(callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onDownloadSuccess(this.callback, (FilePair) obj);
    }
}
