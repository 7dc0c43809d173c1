/*
 * Async step run after the length lookup. It records a positive length on the first task, submits
 * that task alone through a PartSubmitter, and turns the done future into a DownloadResult with an
 * empty part report list.
 */
package com.pf.common.downloader;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.utility.Log;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Once the length lookup has answered, runs the first task alone over the whole file. The
 * length, when the server gave one, lets the task report progress. An unknown-length download
 * has no part reports, so its result is never marked complete.
 */
final class LengthRetrievedFunction implements AsyncFunction<Integer, MultiPartTaskManager.DownloadResult> {

    private final MultiPartTaskManager manager;
    private final long startNs;
    private final DownloadTask firstTask;

    LengthRetrievedFunction(MultiPartTaskManager manager, long startNs, DownloadTask firstTask) {
        this.manager = manager;
        this.startNs = startNs;
        this.firstTask = firstTask;
    }

    @Override
    public ListenableFuture<MultiPartTaskManager.DownloadResult> apply(Integer length) {
        Log.debug("MultiPartTaskManager", "retrieveLength took " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs) + " ms, length=" + length);
        // Null, 0 and -1 leave the task's own length; a positive length lets the task bound its
        // range and report progress.
        if (length != null && length > 0) {
            firstTask.setContentLength(length);
        }
        final SettableFuture<File> done = SettableFuture.create();
        // The PartSubmitter receives done and is called at once; the returned future is derived
        // from done, so it finishes only when done does.
        manager.new PartSubmitter(Collections.<Task>singletonList(firstTask), done, true).call();
        return Futures.transform(done, new Function<File, MultiPartTaskManager.DownloadResult>() {
            @Override
            public MultiPartTaskManager.DownloadResult apply(File file) {
                // getUri is read only after done completes, by which time the task's run has set
                // it.
                return MultiPartTaskManager.DownloadResult.create(firstTask.getUri(), file,
                        Collections.<MultiPartTaskManager.PartReport>emptyList());
            }
        }, CallingThread.ANY);
    }
}
