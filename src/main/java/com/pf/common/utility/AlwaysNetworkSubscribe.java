/*
 * Builds a Single that skips any cache. Each subscription subscribes to the network Single,
 * converts the response through the cache source, and forwards the result or the error to the
 * emitter.
 */
package com.pf.common.utility;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Fetches from the network on every subscription and emits the converted response, or the
 * failure.
 */
final class AlwaysNetworkSubscribe<Result, NetworkResponse> implements SingleOnSubscribe<Result> {

    private final Single<NetworkResponse> networkObservable;
    private final CacheStrategies.CacheSource<Result, NetworkResponse> source;

    AlwaysNetworkSubscribe(Single<NetworkResponse> networkObservable, CacheStrategies.CacheSource<Result, NetworkResponse> source) {
        this.networkObservable = networkObservable;
        this.source = source;
    }

    @Override
    public void subscribe(final SingleEmitter<Result> emitter) {
        // A failure thrown by convert inside map also ends in the error consumer.
        final Disposable d = networkObservable
                .map(new ConvertFunction<Result, NetworkResponse>(source))
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) {
                        emitter.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // tryOnError drops the error if the downstream is already disposed,
                        // instead of sending it to RxJava's global error handler.
                        emitter.tryOnError(t);
                    }
                });
        // Disposing the downstream also disposes the network subscription.
        emitter.setDisposable(d);
    }
}
