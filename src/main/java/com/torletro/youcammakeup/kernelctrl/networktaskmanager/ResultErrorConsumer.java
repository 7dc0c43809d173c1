/*
 * Passes a stream error to MakeupItemDownloader.DownloadJob.onResultError for the captured job.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Consumer;

final class ResultErrorConsumer implements Consumer {
    private final MakeupItemDownloader.DownloadJob holder;

    private ResultErrorConsumer(MakeupItemDownloader.DownloadJob holder) {
        this.holder = holder;
    }

    public static Consumer create(MakeupItemDownloader.DownloadJob holder) {
        return new ResultErrorConsumer(holder);
    }

    @Override
    public void accept(Object error) {
        // The error is cast to Throwable before onResultError receives it.
        MakeupItemDownloader.DownloadJob.onResultError(this.holder, (Throwable) error);
    }
}
