/*
 * Wraps an RxJava Disposable so that disposing it through ApplyEffectUtility.disposeRequest can be
 * deferred and run as a Callable, which returns that method's result.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class DisposableCallable implements Callable {
    private final io.reactivex.disposables.Disposable request;

    private DisposableCallable(io.reactivex.disposables.Disposable request) {
        this.request = request;
    }

    public static Callable create(io.reactivex.disposables.Disposable request) {
        return new DisposableCallable(request);
    }

    @Override
    public Object call() {
        return ApplyEffectUtility.disposeRequest(request);
    }
}
