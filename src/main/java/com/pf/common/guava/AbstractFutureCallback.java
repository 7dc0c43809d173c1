/*
 * Gives a future callback a do-nothing success handler and a logged failure by default, so
 * subclasses override only the handlers they need; onComplete is called from FutureUtils, not from
 * this class.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.utility.Log;

/**
 * A future callback with defaults: success is ignored, failure goes to {@link #onError(Throwable)}.
 * When it is registered through {@link FutureUtils#addCallback}, {@link #onComplete()} runs after
 * either of them.
 */
public abstract class AbstractFutureCallback<V> implements FutureCallback<V> {

    @Override
    public void onSuccess(V result) {
    }

    @Override
    public void onFailure(Throwable t) {
        // Routes Guava's failure to onError, so overriding onError alone changes failure handling.
        onError(t);
    }

    /**
     * Failures, including cancellation, when onFailure is not overridden. Logged by default.
     */
    public void onError(Throwable t) {
        Log.w("AbstractFutureCallback", "future failed", t);
    }

    /**
     * Runs last, whether the future succeeded or failed.
     */
    public void onComplete() {
    }
}
