/*
 * Holds the parts of a download of several makeup items into one folder. DownloadJob carries the
 * shared settings, the cancels of the item tasks and the future that finishes the job.
 * DownloadItem tracks each item's weight and progress. DownloadRequest is a chained builder for
 * one item, and DownloadTask turns a request into one zip file. The task either reuses a zip that
 * is already in the folder or builds a download handle with the manager given to setManager, so
 * setManager comes before start whenever a download is needed. onResultError disposes every task's
 * cancel before it fails the job's future.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.network.BaseDownloadTask;
import com.pf.common.network.DownloadHandle;
import com.pf.common.network.DownloadKey;
import com.pf.common.network.DownloadListener;
import com.pf.common.network.KeyValuePair;
import com.pf.common.network.MultiPartDownloadTask;
import com.pf.common.network.NetworkDownloads;
import com.pf.common.network.NetworkTaskManager;
import com.pf.common.network.ProgressListener;
import com.pf.common.utility.Log;

import java.io.File;
import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Downloads a list of makeup items into one folder, one task an item.
 */
public final class MakeupItemDownloader {

    private static final String TAG = "MakeupItemDownloader";

    /**
     * Private, so the class is only a holder for its nested types and is never made from outside.
     */
    private MakeupItemDownloader() {
    }

    /**
     * The download of a job's items: their progress, weighted per item, and the job's result.
     */
    static final class DownloadJob {
        final List<DownloadItem> items;
        final File folder;
        final int connectTimeout;
        final int readTimeout;
        final NetworkTaskManager.TaskPriority priority;
        final boolean refreshEnabled;
        final Collection<String> refreshIds;
        final Executor executor;
        private final ProgressListener listener;
        /**
         * The cancels of the items' tasks, set once the tasks are made.
         */
        final AtomicReference<List<io.reactivex.disposables.Disposable>> resultSubject = new AtomicReference<>();
        /**
         * Completes once. Later set or setException calls on a SettableFuture that is already done
         * do nothing, so the first outcome stays.
         */
        final SettableFuture<KeyValuePair.FilePair> result = SettableFuture.create();
        /**
         * Volatile, so a value written on one thread is seen by readers on other threads.
         */
        volatile double progress;

        DownloadJob(List<DownloadItem> items, File folder, int connectTimeout, int readTimeout,
                    NetworkTaskManager.TaskPriority priority, boolean refreshEnabled, Collection<String> refreshIds,
                    Executor executor, ProgressListener listener) {
            this.items = items;
            this.folder = folder;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.priority = priority;
            this.refreshEnabled = refreshEnabled;
            this.refreshIds = refreshIds;
            this.executor = executor;
            this.listener = listener;
        }

        /**
         * Makes the folder and any missing parents. A failure is only logged and does not stop the
         * job.
         */
        void prepareDownload() {
            // isDirectory is checked first because mkdirs returns false for a folder that already
            // exists, and that case must not be logged as a failure.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                Log.e(TAG, "[prepareDownload] can't create " + folder);
            }
        }

        /**
         * Passes the value to the listener unchanged. With a null listener the call does nothing.
         */
        void updateProgress(double progress) {
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        /**
         * A job that has already failed or been cancelled keeps that outcome, because set on a
         * done future does nothing.
         */
        static void onResult(DownloadJob job, KeyValuePair.FilePair pair) {
            Log.d(TAG, "[onResult] folder=" + pair.getFile());
            job.result.set(pair);
        }

        /**
         * A failed item fails the job; the other items' downloads are cancelled.
         */
        static void onResultError(DownloadJob job, Throwable t) {
            Log.e(TAG, "[onResultError] folder=" + job.folder, t);
            // The list is null until the tasks are made, so an error before that only fails the
            // future.
            final List<io.reactivex.disposables.Disposable> cancels = job.resultSubject.get();
            if (cancels != null) {
                for (io.reactivex.disposables.Disposable cancel : cancels) {
                    cancel.dispose();
                }
            }
            // If an earlier error already failed the job, this error is dropped, because
            // setException on a done future does nothing.
            job.result.setException(t);
        }
    }

    /**
     * An item of a job: its id, its weight in the job's progress and its own progress.
     */
    static final class DownloadItem {
        private final String id;
        private final int weight;
        /**
         * Volatile, so a progress value set on a download callback thread is visible to the thread
         * that reads it.
         */
        private volatile double progress;

        DownloadItem(String id, int weight) {
            this.id = id;
            this.weight = weight;
        }

        String getId() {
            return id;
        }

        int getWeight() {
            return weight;
        }

        double getProgress() {
            return progress;
        }

        void setProgress(double progress) {
            this.progress = progress;
        }
    }

    /**
     * What one item's download is. The built downloader has its own timeouts and doesn't resume,
     * so resumable and the timeouts are kept but not applied.
     */
    static final class DownloadRequest {
        final DatabaseResult item;
        /**
         * Has no default. DownloadTask's constructor fixes the zip path from this folder, so set
         * it before the task is made.
         */
        File folder;
        /**
         * The key and listener default to NULL_KEY and EMPTY, so neither is null when it reaches
         * the task or the download builder.
         */
        MultiPartDownloadTask.TaskKey key = DownloadKey.NULL_KEY;
        DownloadListener listener = DownloadListener.EMPTY;
        boolean resumable;
        int connectTimeout;
        int readTimeout;
        NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        /**
         * When true, the task downloads again even if the zip is already in the folder.
         */
        boolean refresh;

        /**
         * Made only through of and then filled by the chained setters, each of which returns this.
         */
        private DownloadRequest(DatabaseResult item) {
            this.item = item;
        }

        static DownloadRequest of(DatabaseResult item) {
            return new DownloadRequest(item);
        }

        DownloadRequest folder(File folder) {
            this.folder = folder;
            return this;
        }

        DownloadRequest key(MultiPartDownloadTask.TaskKey key) {
            this.key = key;
            return this;
        }

        DownloadRequest listener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        DownloadRequest resumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        DownloadRequest connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        DownloadRequest readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        DownloadRequest priority(NetworkTaskManager.TaskPriority priority) {
            this.priority = priority;
            return this;
        }

        DownloadRequest refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }
    }

    /**
     * One item's zip downloaded into the request's folder, its results keyed by the request's key.
     * Without refresh, a zip already in the folder is not downloaded again.
     */
    static final class DownloadTask extends BaseDownloadTask {
        private final DownloadRequest request;
        /**
         * Used only when start builds a download. A reused zip never touches it.
         */
        private NetworkTaskManager manager;
        /**
         * Null until start builds a download. getProgress and cancel copy it into a local first,
         * so a concurrent start cannot change it between the null check and the use.
         */
        private volatile DownloadHandle download;

        DownloadTask(DownloadRequest request) {
            // The file is the item id plus ".zip" inside the request's folder. For example, id
            // "abc" gives folder/abc.zip.
            super(request.key, new File(request.folder, request.item.getId() + ".zip"));
            this.request = request;
        }

        void setManager(NetworkTaskManager manager) {
            this.manager = manager;
        }

        /**
         * Starts the download; the file's callbacks run on the executor, the result arrives on the scheduler.
         */
        io.reactivex.Single<KeyValuePair.FilePair> start(Executor executor, io.reactivex.Scheduler scheduler) {
            // When refresh is off and the zip exists, the future completes at once with that file
            // and download stays null.
            if (!request.refresh && getFile().isFile()) {
                getFuture().set(getFile());
            } else {
                download = new NetworkDownloads.DownloadBuilder()
                        .setUri(URI.create(request.item.getDownloadUrl()))
                        .setFile(getFile())
                        .setPriority(request.priority)
                        .setListener(request.listener)
                        .build(manager);
                // The handle's FilePair is mapped to its file on the executor. setFuture ties the
                // task's future to that result, so a failure passes through, and cancelling the
                // task's future cancels the mapped one.
                getFuture().setFuture(Futures.transform(download.startDownload(this::notifyProgress), KeyValuePair.FilePair::getFile, executor));
            }
            return observeOn(null, scheduler);
        }

        @Override
        public double getProgress() {
            final DownloadHandle download = this.download;
            // Returns the handle's progress while a download exists. Otherwise it returns 1 once
            // the future is done, as with a reused zip, and 0 before that.
            return download != null ? download.getProgress() : getFuture().isDone() ? 1 : 0;
        }

        /**
         * Cancels the item's download too.
         */
        @Override
        public boolean cancel() {
            final DownloadHandle download = this.download;
            if (download != null) {
                // The handle is cancelled before super.cancel, whose result is returned. A reused
                // zip has no handle, so only super.cancel runs.
                download.cancel();
            }
            return super.cancel();
        }
    }
}
