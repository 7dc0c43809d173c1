/*
 * Contract for a started download: callers can poll its progress, get the result as a Guava future
 * or as an RxJava Single with progress events, and cancel it.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;

public interface DownloadHandle {
    double getProgress();

    ListenableFuture<KeyValuePair.FilePair> startDownload(ProgressListener progresslistener);

    io.reactivex.Single<KeyValuePair.FilePair> observe(io.reactivex.functions.Consumer<KeyValuePair.ProgressPair> progressConsumer);

    io.reactivex.Single<KeyValuePair.FilePair> observeOn(io.reactivex.functions.Consumer<KeyValuePair.ProgressPair> progressConsumer, io.reactivex.Scheduler scheduler);

    boolean cancel();

    io.reactivex.Single<KeyValuePair.FilePair> observeResults();

    boolean isCancelled();
}
