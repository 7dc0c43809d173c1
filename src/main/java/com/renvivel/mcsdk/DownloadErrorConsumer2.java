/*
 * An RxJava Consumer for a failed single-look download: it stores the look's LookInfo and the
 * download callback, and forwards both with each Throwable to LookHandler.onDownloadError, so the
 * error reaches the handler together with the look it belongs to.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer2 implements Consumer {
    private final LookInfo info;
    private final LookHandler.DownloadCallback callback;

    private DownloadErrorConsumer2(LookInfo info, LookHandler.DownloadCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    public static Consumer get(LookInfo info, LookHandler.DownloadCallback callback) {
        return new DownloadErrorConsumer2(info, callback);
    }

    @Override
    public void accept(Object obj) {
        LookHandler.onDownloadError(this.info, this.callback, (Throwable) obj);
    }
}
