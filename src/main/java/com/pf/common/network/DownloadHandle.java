package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Returned by NetworkDownloads.DownloadBuilder.build, which has already started the download.
 */
public interface DownloadHandle {
    double getProgress();

    ListenableFuture<KeyValuePair.FilePair> startDownload(ProgressListener progresslistener);

    io.reactivex.p<KeyValuePair.FilePair> observe(io.reactivex.b.f<KeyValuePair.ProgressPair> progressConsumer);

    io.reactivex.p<KeyValuePair.FilePair> observeOn(io.reactivex.b.f<KeyValuePair.ProgressPair> progressConsumer, io.reactivex.o scheduler);

    boolean isFinished();

    io.reactivex.p<KeyValuePair.FilePair> observeResults();

    boolean isRunning();
}
