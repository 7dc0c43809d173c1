/*
 * Tracks one download's file future and progress listeners, and exposes the result both as a Guava
 * future and as an RxJava Single. Each observe call registers a ProgressEmitter listener and a
 * DownloadSubscriber callback on the shared file future, both feeding a size-one ReplaySubject,
 * and then calls startDownload. buildPipeline turns that stream of DownloadState values into a
 * Single: it passes progress to the consumer and yields the first state that passes
 * CompletionPredicate. Progress enters only through notifyProgress, which fans out to every
 * registered listener, while cancel and isCancelled act on the same file future.
 */
package com.pf.common.network;

import com.google.common.collect.Sets;
import com.google.common.util.concurrent.SettableFuture;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.guava.FutureUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.Collection;

public abstract class BaseDownloadTask
    implements DownloadHandle
{
    private final MultiPartDownloadTask.TaskKey source;
    private final File file;
    /**
     * Created once per task and shared by startDownload, the Rx path and cancel, so a completion
     * or cancellation is seen by all of them.
     */
    private final SettableFuture<File> future;
    /**
     * A concurrent set, so notifyProgress can iterate while observe calls add listeners from other
     * threads; adding an equal listener a second time keeps only one entry.
     */
    private final Collection<ProgressListener> listeners = Sets.newConcurrentHashSet();

    public BaseDownloadTask(final MultiPartDownloadTask.TaskKey source, final File file)
    {
        this.future = SettableFuture.create();
        this.source = source;
        this.file = file;
    }

    private void addListener(final ProgressListener listener)
    {
        // Null is rejected here rather than failing later inside notifyProgress.
        this.listeners.add(StringUtility.requireNonNull(listener));
    }

    public void notifyProgress(final double percents)
    {
        // Runs on the caller's thread; if a listener throws, the listeners after it are not called
        // for this value.
        for (ProgressListener listener : this.listeners)
            listener.onProgress(percents);
    }

    public final MultiPartDownloadTask.TaskKey getSource()
    {
        return this.source;
    }

    public final File getFile()
    {
        return this.file;
    }

    public final SettableFuture<File> getFuture()
    {
        return this.future;
    }

    @Override
    public io.reactivex.Single<KeyValuePair.FilePair> observeResults()
    {
        // With no consumer and no scheduler, progress still flows through the pipeline into
        // NoOpConsumer, and results arrive on the thread that emits them.
        return observeOn(null, null);
    }

    @Override
    public io.reactivex.Single<KeyValuePair.FilePair> observe(Consumer<KeyValuePair.ProgressPair> progressPairGConsumer)
    {
        return observeOn(progressPairGConsumer, null);
    }

    @Override
    public io.reactivex.Single<KeyValuePair.FilePair> observeOn(Consumer<KeyValuePair.ProgressPair> progressPairGConsumer, io.reactivex.Scheduler scheduler)
    {
        if (progressPairGConsumer == null)
            progressPairGConsumer = new NoOpConsumer();

        // Each call builds a fresh subject and registers another listener and callback, so two
        // observe calls leave two ProgressEmitters on the task.
        Observable<DownloadState> downloadStateObservable = toReplaySubject(this);

        return buildPipeline(downloadStateObservable, progressPairGConsumer, scheduler);
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture<KeyValuePair.FilePair> startDownload(final ProgressListener listener)
    {
        // Null is allowed here; toReplaySubject relies on it to attach the callback without adding
        // a listener.
        if (listener != null)
            addListener(listener);

        final SettableFuture<File> future = getFuture();

        final SettableFuture<KeyValuePair.FilePair> result = SettableFuture.create();

        // Nothing in this method sets result; it is handed, with the file future, to
        // DownloadFileCallback, which runs on whichever thread completes that future.
        com.google.common.util.concurrent.Futures.addCallback(future, new DownloadFileCallback(this, result, future), CallingThread.ANY);

        return result;
    }

    @Override
    public boolean cancel()
    {
        // false means a running download thread is not interrupted; like any Future, this returns
        // false if the future has already finished.
        return this.future.cancel(false);
    }

    @Override
    public boolean isCancelled()
    {
        return this.future.isCancelled();
    }

    private static Observable<DownloadState> toReplaySubject(BaseDownloadTask task)
    {
        // Size one keeps only the latest state for a subscriber that arrives late, since the
        // download may emit before buildPipeline subscribes; toSerialized lets progress and
        // completion arrive from different threads without overlapping onNext calls.
        Subject result = ReplaySubject.createWithSize(1).toSerialized();

        task.addListener(new ProgressEmitter(result, task));

        final SettableFuture<File> future = task.getFuture();
        FutureUtils.addCallback(future, new DownloadSubscriber(result, task, future), CallingThread.ANY);
        // Only attaches a DownloadFileCallback; the future it returns is not kept.
        task.startDownload(null);

        return result;
    }

    private static io.reactivex.Single<KeyValuePair.FilePair> buildPipeline(Observable<DownloadState> observable, Consumer<KeyValuePair.ProgressPair> progressPairGConsumer, io.reactivex.Scheduler scheduler)
    {
        // Subscription moves to the io scheduler; an optional observeOn then moves downstream
        // delivery, including the consumer's calls, onto the given scheduler.
        Observable<DownloadState> downloadStateObservable = observable.subscribeOn(Schedulers.io());
        if (scheduler != null)
            downloadStateObservable = downloadStateObservable.observeOn(scheduler);

        // Every state is wrapped and shown to the consumer, but only states passing
        // CompletionPredicate reach ResultMapper; firstOrError takes the first of them and fails
        // with NoSuchElementException if the stream completes without one.
        return downloadStateObservable
            .map(new ProgressWrapper())
            .doOnNext(progressPairGConsumer)
            .filter(new CompletionPredicate())
            .map(new ResultMapper())
            .firstOrError();
    }

    /**
     * Used when the caller passes no consumer, so doOnNext always has one.
     */
    private static final class NoOpConsumer
        implements Consumer<KeyValuePair.ProgressPair>
    {
        @Override
        public void accept(KeyValuePair.ProgressPair progressPair)
        {

        }
    }

    /**
     * Immutable value pairing the task key with a progress value and a file; ProgressState and
     * ResultState read its fields directly.
     */
    static final class DownloadState
    {
        private final MultiPartDownloadTask.TaskKey source;
        private final double progress;
        private final File file;

        DownloadState(final MultiPartDownloadTask.TaskKey source, final double progress, File file)
        {
            this.source = source;
            this.progress = progress;
            this.file = file;
        }
    }

    /**
     * Presents the key and progress as a ProgressPair while keeping the whole state, so later
     * stages can still reach its file.
     */
    static final class ProgressState extends KeyValuePair.ProgressPair
    {
        final BaseDownloadTask.DownloadState state;

        ProgressState(final BaseDownloadTask.DownloadState state)
        {
            super(state.source, state.progress);
            this.state = state;
        }

    }

    /**
     * Builds the final key-and-file pair, either from a state or directly from a key and a file.
     */
    static final class ResultState extends KeyValuePair.FilePair
    {
        ResultState(final BaseDownloadTask.DownloadState state)
        {
            super(state.source, state.file);
        }

        ResultState(final MultiPartDownloadTask.TaskKey source, final File file)
        {
            super(source, file);
        }
    }
}
