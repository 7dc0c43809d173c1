/*
 * Adapts an RxJava Consumer callback to a SkuDownloader call. Each emitted value is cast to a File
 * and passed to SkuDownloader.access$400, together with the downloader and download type fixed at
 * creation.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.io.File;

final class DownloadFinishConsumer implements io.reactivex.functions.Consumer {
    private final SkuDownloader downloader;
    private final SkuDownloader.DownloadType downloadType;

    private DownloadFinishConsumer(SkuDownloader downloader, SkuDownloader.DownloadType downloadType) {
        this.downloader = downloader;
        this.downloadType = downloadType;
    }

    public static io.reactivex.functions.Consumer create(SkuDownloader downloader, SkuDownloader.DownloadType downloadType) {
        return new DownloadFinishConsumer(downloader, downloadType);
    }

    @Override
    public void accept(Object obj) {
        // A value that is not a File fails the cast with ClassCastException before the call is
        // made.
        SkuDownloader.access$400(this.downloader, this.downloadType, (File) obj);
    }
}
