/*
 * Registers callbacks on futures and reads their results. addCallback wraps an
 * AbstractFutureCallback in CompletingCallback so that its onComplete follows the success or
 * failure handler; other callbacks are passed to Guava unchanged. The get methods block until the
 * future is done, ignoring interrupts, and differ only in how a failure is thrown.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.utility.ExceptionUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureUtils {

    private FutureUtils() {
    }

    /**
     * Same as {@link #addCallback(ListenableFuture, FutureCallback, Executor)} on the main thread.
     */
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback) {
        addCallback(future, callback, CallingThread.MAIN);
    }

    /**
     * Runs the callback on the executor when the future completes. An
     * {@link AbstractFutureCallback} also gets its onComplete after onSuccess or onFailure.
     */
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        // The same object is passed both as the callback and as the one to complete.
        if (callback instanceof AbstractFutureCallback) {
            Futures.addCallback(future, new CompletingCallback<V>(callback, (AbstractFutureCallback<?>) callback), executor);
        } else {
            Futures.addCallback(future, callback, executor);
        }
    }

    /**
     * Waits for the result without being interrupted. A failure is rethrown as its cause,
     * unchecked.
     */
    public static <V> V getResult(Future<V> future) {
        try {
            // getUninterruptibly keeps waiting when the thread is interrupted and restores the
            // interrupt flag before returning; a cancelled future throws CancellationException,
            // which passes through unchanged.
            return Uninterruptibles.getUninterruptibly(future);
        } catch (ExecutionException e) {
            // Example: a future that failed with IOException throws a RuntimeException wrapping
            // that IOException, and one that failed with IllegalStateException throws it directly.
            // Without a cause, the ExecutionException itself is wrapped.
            throw ExceptionUtils.propagate(e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * Same as {@link #getResult(Future)}.
     */
    public static <V> V get(Future<V> future) {
        return getResult(future);
    }

    /**
     * Waits for the result without being interrupted; a failure comes wrapped in an
     * UncheckedExecutionException.
     */
    public static <V> V getUnchecked(Future<V> future) {
        return Futures.getUnchecked(future);
    }

    private static final class CompletingCallback<V> implements FutureCallback<V> {
        private final FutureCallback<? super V> callback;
        private final AbstractFutureCallback<?> completion;

        CompletingCallback(FutureCallback<? super V> callback, AbstractFutureCallback<?> completion) {
            this.callback = callback;
            this.completion = completion;
        }

        @Override
        public void onSuccess(V result) {
            // The finally block makes onComplete run even when onSuccess throws.
            try {
                callback.onSuccess(result);
            } finally {
                completion.onComplete();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            try {
                callback.onFailure(t);
            } finally {
                completion.onComplete();
            }
        }
    }
}
