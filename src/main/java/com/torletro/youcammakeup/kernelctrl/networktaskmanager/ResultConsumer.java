package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.pf.common.network.KeyValuePair;

import io.reactivex.functions.Consumer;

/**
 * Passes each KeyValuePair.FilePair to DownloadJob.onResult for the captured job; input must be
 * a FilePair.
 */
final class ResultConsumer implements Consumer {
    private final MakeupItemDownloader.DownloadJob holder;

    private ResultConsumer(MakeupItemDownloader.DownloadJob holder) {
        this.holder = holder;
    }

    public static Consumer create(MakeupItemDownloader.DownloadJob holder) {
        return new ResultConsumer(holder);
    }

    @Override
    public void accept(Object result) {
        MakeupItemDownloader.DownloadJob.onResult(this.holder, (KeyValuePair.FilePair) result);
    }
}
