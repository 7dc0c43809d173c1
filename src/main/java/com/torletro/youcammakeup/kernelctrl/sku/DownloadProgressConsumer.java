/*
 * An RxJava Consumer that forwards each emitted progress value, together with a fixed listener and
 * download type, to SkuDownloader.reportProgress.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Consumer;

final class DownloadProgressConsumer implements Consumer {
    private final SkuDownloader.DownloadListener listener;
    /**
     * Bound once at creation, so each consumer reports for exactly one download type.
     */
    private final SkuDownloader.DownloadType downloadType;

    private DownloadProgressConsumer(
            SkuDownloader.DownloadListener listener,
            SkuDownloader.DownloadType downloadType
    ) {
        this.listener = listener;
        this.downloadType = downloadType;
    }

    public static Consumer create(
            SkuDownloader.DownloadListener listener,
            SkuDownloader.DownloadType downloadType
    ) {
        return new DownloadProgressConsumer(listener, downloadType);
    }

    /**
     * Each emitted value must be a Double; an Integer or other Number fails the cast with
     * ClassCastException, not a numeric conversion.
     */
    @Override
    public void accept(Object o) {
        SkuDownloader.reportProgress(
                listener,
                downloadType,
                (Double) o
        );
    }
}
