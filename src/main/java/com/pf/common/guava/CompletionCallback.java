/*
 * Splits a future callback into success, failure and completion handlers, with completion always
 * run last.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;

/**
 * A future callback that runs {@link #handleComplete()} after the success or failure handler.
 */
public abstract class CompletionCallback<V> implements FutureCallback<V> {

    @Override
    public final void onSuccess(V result) {
        // The finally block runs handleComplete even when the handler throws; the handler's
        // exception still leaves this method afterwards.
        try {
            handleSuccess(result);
        } finally {
            handleComplete();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        try {
            handleFailure(t);
        } finally {
            handleComplete();
        }
    }

    public abstract void handleSuccess(V nullableResult);

    public abstract void handleFailure(Throwable t);

    public abstract void handleComplete();
}
