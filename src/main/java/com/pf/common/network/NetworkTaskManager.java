/*
 * Entry point for network requests and downloads. A request first submits taskAdapter to the
 * StringTaskSubmitter to get a String future, described as a token. It then chains a
 * RequestFutureTransform for the caller's RequestTask, and requestRx wraps that future in an
 * RxJava Single. Downloads skip the token step and go straight to the PriorityTaskExecutor, whose
 * limits and idle time come from the constructors.
 */
package com.pf.common.network;

import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.check.StringUtility;
import com.pf.common.concurrent.ThreadFactoryBuilder;
import com.pf.common.guava.FutureChain;
import com.pf.common.utility.Log;

import java.io.File;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class NetworkTaskManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 4 processors give 8 for both the maximum and the core size.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2;
    private static final int CORE_POOL_SIZE = MAX_POOL_SIZE;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    private static final StringTaskSubmitter DEFAULT_POLICY = new EmptyStringFutureProvider();

    /**
     * Adapter holding this manager; it is what futureProvider receives on each token request.
     */
    private final FutureRequester taskAdapter = new RequestSubmitter(this);

    private final StringTaskSubmitter futureProvider;

    final PriorityTaskExecutor executor;

    public NetworkTaskManager() {
        this(DEFAULT_POLICY);
    }

    /**
     * @param futureProvider must not be null
     */
    public NetworkTaskManager(StringTaskSubmitter futureProvider) {
        this(futureProvider, 0);
    }

    /**
     * @param futureProvider must not be null
     * @param threadPriority priority for all threads in thread pool
     */
    public NetworkTaskManager(StringTaskSubmitter futureProvider, int threadPriority) {
        // The equal MAX_POOL_SIZE and CORE_POOL_SIZE fill maxTaskCount and maxConcurrent, with a
        // 30-second idle time.
        this(MAX_POOL_SIZE, CORE_POOL_SIZE, 30, KEEP_ALIVE_UNIT, futureProvider, threadPriority);
    }

    public NetworkTaskManager(int maxTaskCount, int maxConcurrent, long idleTime,
                              TimeUnit timeUnit, StringTaskSubmitter futureProvider,
                              int threadPriority) {

        this.executor = PriorityTaskExecutor.create(maxTaskCount, maxConcurrent,
                idleTime, timeUnit,
                createThreadFactory(threadPriority));

        this.futureProvider = StringUtility.requireNonNull(futureProvider);
    }

    private static ThreadFactory createThreadFactory(int priority) {

        // Worker threads are named after NetworkTaskManager and get the given priority.
        return new ThreadFactoryBuilder().setName("NetworkTaskManager")
                .setPriority(priority)
                .build();
    }

    public <Result> io.reactivex.Single<Result> requestRx(RequestTask<Result> task, io.reactivex.Scheduler scheduler) {

        Log.debug("NetworkTaskManager", "[requestRx] start");
        // The token request starts here, when requestRx is called, not when the Single is
        // subscribed.
        ListenableFuture<Result> future = requestFuture(task);
        Log.debug("NetworkTaskManager", "[requestRx] fromFuture");

        // Single.fromFuture blocks the subscribing thread until the future completes, so
        // subscribeOn moves that wait onto the given scheduler.
        io.reactivex.Single<Result> observable = io.reactivex.Single.fromFuture(future);
        Log.debug("NetworkTaskManager", "[requestRx] end");
        // When scheduler is null, the result of Single.fromFuture is returned unchanged.
        return scheduler != null ? observable.subscribeOn(scheduler) : observable;
    }

    /**
     * First requests a token, then chains the given task on the resulting future.
     */
    public <Result> ListenableFuture<Result> requestFuture(RequestTask<Result> task) {
        Log.debug("NetworkTaskManager", "[requestFuture] start");
        // Each call submits taskAdapter again.
        ListenableFuture<String> future = futureProvider.submit(taskAdapter);
        Log.debug("NetworkTaskManager", "[requestFuture] chain future");

        // RequestFutureTransform gets this manager and the task; the resulting chain is returned
        // as the caller's future.
        FutureChain future2 = FutureChain.from(future).then(new RequestFutureTransform(this, task));
        Log.debug("NetworkTaskManager", "[requestFuture] end");
        return future2;
    }

    public ListenableFuture<File> submit(MultiPartDownloadTask downloadTask) {
        // Runs the download directly on the executor with no token step; the returned future is
        // the task's own.
        executor.execute(downloadTask);
        return downloadTask.getFuture();
    }

    public ListenableFuture<String> requestToken() {
        // Same first step as requestFuture, without chaining a task.
        return futureProvider.submit(taskAdapter);
    }

    /**
     * Connectivity is back: the token is asked for again, so an init that failed meanwhile runs
     * anew before the next request waits on it.
     */
    public void onNetworkAvailable() {
        Log.debug("NetworkTaskManager", "[onNetworkAvailable]");
        requestToken();
    }

    /**
     * Type of the taskAdapter field, whose RequestSubmitter implementation holds this manager.
     */
    public interface FutureRequester {

        <T> ListenableFuture<T> request(RequestTask<T> networkTask);
    }

    /**
     * Declared from low to high, so the ordinals are LOW 0, NORMAL 1 and HIGH 2.
     */
    public static enum TaskPriority {
        LOW, NORMAL, HIGH
        ;
    }
}
