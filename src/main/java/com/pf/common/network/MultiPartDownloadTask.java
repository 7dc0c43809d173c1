/*
 * Network task that downloads one URI into a file in parallel parts, through a
 * MultiPartTaskManager from MultipartDownloadPool. A run polls the manager every 100 ms, sends the
 * average progress to registered ProgressListeners, and reports to a DownloadListener. That is
 * onInit at construction, onResult then onFinish on success, onAbort on pause or done, and
 * onResult then onError on failure. A paused run keeps its unfinished parts so the next run
 * re-queues them.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.check.StringUtility;
import com.pf.common.downloader.MultiPartTaskManager;
import com.pf.common.downloader.Priority;
import com.pf.common.downloader.TaskManagerBuilder;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.ExceptionUtils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class MultiPartDownloadTask extends NetworkTask {
    /**
     * Parts saved when the task was paused; read back only when a later run finds downloadFuture
     * already set.
     */
    private volatile Collection<Runnable> pendingTasks;
    private final File file;
    final DownloadListener listener;
    private final List<ProgressListener> listeners = new ArrayList<>();
    private final MultiPartTaskManager manager;
    /**
     * Last polled fraction, volatile so getProgress on other threads sees the latest value.
     */
    private volatile double progress;
    private final TaskKey key;
    /**
     * Null until the first run starts the manager; a non-null value marks later runs as resumes.
     */
    private volatile ListenableFuture<MultiPartTaskManager.DownloadResult> downloadFuture;

    public static abstract class TaskKey {
        @Override
        public abstract boolean equals(Object obj);
    }

    public static final class MultiPartTaskBuilder {
        private final URI uri;
        private final File file;
        private int parallelism;
        private int maxParts = Integer.MAX_VALUE;
        private TaskKey key = DownloadKey.NULL_KEY;
        private NetworkTaskManager.TaskPriority priority = NetworkTaskManager.TaskPriority.NORMAL;
        private DownloadListener listener = DownloadListener.EMPTY;

        public MultiPartTaskBuilder(URI uri, File file) {
            this.uri = StringUtility.checkNotNull(uri, "uri can't be null");
            this.file = StringUtility.checkNotNull(file, "file can't be null");
        }

        public MultiPartTaskBuilder setParallelism(int parallelism) {
            this.parallelism = parallelism;
            return this;
        }

        public MultiPartTaskBuilder setMaxParts(int maxParts) {
            this.maxParts = maxParts;
            return this;
        }

        public MultiPartTaskBuilder setPriority(NetworkTaskManager.TaskPriority priority) {
            this.priority = StringUtility.checkNotNull(priority, "priority can't be null");
            return this;
        }

        public MultiPartTaskBuilder setKey(TaskKey key) {
            this.key = StringUtility.checkNotNull(key, "key can't be null");
            return this;
        }

        public MultiPartTaskBuilder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public MultiPartDownloadTask build() {
            return new MultiPartDownloadTask(this);
        }
    }

    private MultiPartDownloadTask(MultiPartTaskBuilder builder) {
        super(builder.priority);
        this.file = builder.file;
        this.key = builder.key;
        this.manager = createManager(builder);
        this.listener = builder.listener;
        listener.onInit();
    }

    @Override
    protected File doWork() {
        return download();
    }

    protected File download() {
        try {
            checkAbort();

            if (downloadFuture == null) {
                downloadFuture = manager.start();
            } else {
                // Re-queue the parts kept when the task was paused
                MultipartDownloadPool.addTasks(pendingTasks);
            }

            // The loop ends only on exactly 1.0. waitForProgress returns that value as soon as
            // downloadFuture completes, and averageProgress can also reach it.
            progress = manager.averageProgress();
            while (progress != 1.0) {
                progress = waitForProgress();
                notifyProgress(progress);

                // Checked after each poll, so a pause or done request stops the loop within about
                // one 100 ms wait.
                checkAbort();
            }

            // Normally already done here, but this blocks if averageProgress reached 1.0 first. A
            // failed download throws an ExecutionException, which the Throwable branch handles.
            MultiPartTaskManager.DownloadResult result = downloadFuture.get();

            listener.onResult(result);
            File file1 = result.file;

            listener.onFinish();

            return file1;
        } catch (AbortByPausedException e) {
            listener.onAbort();

            // Keep the pending parts so that a resumed run can re-queue them
            pendingTasks = MultipartDownloadPool.getTasks(getFuture());
            throw ExceptionUtils.propagate(e);
        } catch (AbortByDoneException e) {
            listener.onAbort();
            // Done means the work is no longer wanted, so the running manager future is cancelled
            // with interruption; it is still null when the abort came before the first start.
            if (downloadFuture != null) {
                downloadFuture.cancel(true);
            }

            throw ExceptionUtils.propagate(e);
        } catch (Throwable t) {
            // When a cause in the chain is a DownloadErrorException, its report still reaches
            // onResult before onError.
            Throwable cause = t.getCause();
            // The search starts at t's cause, so a DownloadErrorException wrapped once, as
            // downloadFuture.get wraps it in an ExecutionException, is found; t itself is not
            // tested.
            while (cause != null && !(cause instanceof MultiPartTaskManager.DownloadErrorException)) {
                cause = cause.getCause();
            }
            if (cause instanceof MultiPartTaskManager.DownloadErrorException) {
                MultiPartTaskManager.DownloadErrorException e = (MultiPartTaskManager.DownloadErrorException) cause;
                listener.onResult(e.report);
            }

            // onError follows any onResult for the same failure, and the throwable is rethrown so
            // the task fails.
            listener.onError(t);
            throw ExceptionUtils.propagate(t);
        }
    }

    /**
     * Waits up to 100 ms. Completion gives exactly 1.0, a timeout gives the manager's current
     * average, and a download failure is rethrown for download to handle.
     */
    private double waitForProgress() {
        try {
            downloadFuture.get(100, TimeUnit.MILLISECONDS);
            return 1.0;
        } catch (TimeoutException e) {
            return manager.averageProgress();
        } catch (Throwable t) {
            throw ExceptionUtils.propagate(t);
        }
    }

    /**
     * Queues the work under this task's own future at background priority. Parallelism is passed
     * on only when positive, and maxParts only when it is not Integer.MAX_VALUE. For example,
     * parallelism 0 and maxParts MAX_VALUE leave both to the queue builder's defaults.
     */
    private MultiPartTaskManager createManager(MultiPartTaskBuilder builder) {
        TaskManagerBuilder taskBuilder = MultipartDownloadPool.getDownloadQueue()
                .setOwnerFuture(getFuture())
                .setPriority(Priority.BACKGROUND)
                .setTarget(builder.uri, builder.file);

        if (builder.parallelism > 0) {
            taskBuilder.setParallelism(builder.parallelism);
        }
        if (builder.maxParts != Integer.MAX_VALUE) {
            taskBuilder.setMaxParts(builder.maxParts);
        }

        final SettableFuture<Void> settableFuture = SettableFuture.create();

        // Checks for an abort and releases the listener once the manager signals completion
        FutureUtils.addCallback(settableFuture, new DownloadTaskCallback(this));

        taskBuilder.setDoneSignal(settableFuture);

        return taskBuilder.build();
    }


    public double getProgress() {
        return progress;
    }

    public void addListener(ProgressListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    /**
     * Snapshot taken under the lock so listeners run outside it and later additions cannot disturb
     * the iteration.
     */
    private List<ProgressListener> copyListeners() {
        synchronized (this) {
            return new ArrayList<>(listeners);
        }
    }

    private void notifyProgress(double progress) {
        // No progress is sent once the task's future is cancelled or done.
        if (!getFuture().isCancelled() && !getFuture().isDone()) {
            for (ProgressListener listener : copyListeners()) {
                listener.onProgress(progress);
            }
        }
    }

}
