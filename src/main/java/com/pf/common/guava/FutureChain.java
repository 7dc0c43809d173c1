/*
 * Wraps a ListenableFuture so steps can be added fluently. Each then with a function builds a new
 * chain on Guava's transform, while then with a callback attaches a listener and keeps the same
 * chain. A failure in any step skips the later functions and fails every chain built after it with
 * the same cause.
 */
package com.pf.common.guava;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.concurrent.CallingThread;

import java.util.concurrent.Executor;

/**
 * A future that chains further steps onto itself. Steps without an executor run on the thread
 * that completes the previous step.
 */
public final class FutureChain<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {

    private FutureChain(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> FutureChain<V> from(ListenableFuture<V> future) {
        // An existing chain is returned as is, so wrapping twice adds no extra layer.
        return future instanceof FutureChain ? (FutureChain<V>) future : new FutureChain<V>(future);
    }

    public <T> FutureChain<T> then(Function<? super V, ? extends T> function) {
        return new FutureChain<T>(Futures.transform(delegate(), function, CallingThread.ANY));
    }

    public <T> FutureChain<T> then(AsyncFunction<? super V, T> function) {
        return new FutureChain<T>(Futures.transformAsync(delegate(), function, CallingThread.ANY));
    }

    /**
     * Adds the callback and returns this chain, so its result is unchanged.
     */
    public FutureChain<V> then(FutureCallback<? super V> callback, Executor executor) {
        // Registered with Guava directly, so an AbstractFutureCallback passed here gets no
        // onComplete call.
        Futures.addCallback(delegate(), callback, executor);
        return this;
    }
}
