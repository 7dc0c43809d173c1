/*
 * Wraps a LookDownloader built from a look's DatabaseResult. The Builder forwards cache strategy,
 * cancelable and priority to LookDownloader.Builder, build fixes them into a task, and start or
 * startWithProgress begins the download and returns a Chain. Chain holds a Guava ListenableFuture
 * and adds transform and fallback steps, each returning a new Chain, so steps attach in order and
 * end with toFuture.
 */
package com.torletro.youcammakeup.download.task;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.torletro.youcammakeup.look.download.LookDownloader;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.mcsdk.CacheStrategy;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

import java.util.concurrent.Future;

/**
 * A look download run by the look handler: LookDownloader with the handler's strategy,
 * cancelable and priority, answering a chainable future.
 */
public final class LookDownloadTask {

    private final LookDownloader downloader;

    private LookDownloadTask(LookDownloader downloader) {
        this.downloader = downloader;
    }

    public static Builder builder(DatabaseResult look) {
        return new Builder(look);
    }

    public Chain<DatabaseResult> start() {
        return new Chain<>(downloader.downloadFuture(null));
    }

    /**
     * Progress goes to the consumer, on the scheduler when one is given.
     */
    public Chain<DatabaseResult> startWithProgress(io.reactivex.functions.Consumer<LookDownloader.Progress> progress,
                                                  io.reactivex.Scheduler scheduler) {
        // The progress download gives only a plain Future, so JdkFutureAdapters.listenInPoolThread
        // adapts it: a pool thread waits for the Future to finish, and that thread then runs the
        // Chain's later steps.
        return new Chain<>(com.google.common.util.concurrent.JdkFutureAdapters.listenInPoolThread(
                downloader.downloadWithProgress(progress, scheduler).toFuture()));
    }

    /**
     * A future with its next steps run on the completing thread.
     */
    public static final class Chain<V> {
        private final ListenableFuture<V> future;

        Chain(ListenableFuture<V> future) {
            this.future = future;
        }

        public <T> Chain<T> transform(Function<? super V, T> function) {
            // With the direct executor, the function runs on the thread that completes the future,
            // or on the calling thread when the future is already done, so it should stay short.
            return new Chain<>(Futures.transform(future, function, MoreExecutors.directExecutor()));
        }

        public Chain<V> catching(Function<? super Throwable, ? extends V> fallback) {
            // A failure of the future is replaced by the fallback's value; like transform, the
            // fallback runs directly on the completing thread.
            return new Chain<>(Futures.catching(future, Throwable.class, fallback, MoreExecutors.directExecutor()));
        }

        public Future<V> toFuture() {
            return future;
        }
    }

    public static final class Builder {
        private final LookDownloader.Builder builder;

        Builder(DatabaseResult look) {
            this.builder = LookDownloader.builder(look);
        }

        public Builder setCacheStrategy(CacheStrategy cacheStrategy) {
            builder.cacheStrategy(cacheStrategy);
            return this;
        }

        public Builder setCancelable(DownloadTaskCancelable cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public Builder setPriority(NetworkTaskManager.TaskPriority priority) {
            builder.priority(priority);
            return this;
        }

        /**
         * Each build call makes a new LookDownloader from the same builder, so the setters must be
         * called before it.
         */
        public LookDownloadTask build() {
            return new LookDownloadTask(builder.build());
        }
    }
}
