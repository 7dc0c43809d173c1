/*
 * Lets one class serve both as an RxJava Consumer and as a Guava FutureCallback, so a future's
 * value reaches the same accept that streams call.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.pf.common.utility.Log;

import io.reactivex.functions.Consumer;

/**
 * Base of consumers that handle each value and throw no checked exception. Registered on a future,
 * the future's value goes to {@link #accept}; a failure is only logged.
 */
public abstract class AbstractConsumer<T> implements Consumer<T>, FutureCallback<T> {

    /**
     * Redeclared without throws Exception, so subclasses cannot throw checked exceptions from
     * accept.
     */
    @Override
    public abstract void accept(T value);

    @Override
    public void onSuccess(T result) {
        accept(result);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("AbstractConsumer", "future failed", t);
    }
}
