/*
 * Serves as an error handler that replaces a failed cache load with a network fetch converted
 * through the cache source.
 */
package com.pf.common.utility;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Without a cached value the caller waits for the network instead.
 */
final class DelayOneResultStep<Result, NetworkResponse> implements Function<Throwable, Single<Result>> {

    private final Single<NetworkResponse> networkObservable;
    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;

    DelayOneResultStep(Single<NetworkResponse> networkObservable, CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource) {
        this.networkObservable = networkObservable;
        this.cacheSource = cacheSource;
    }

    @Override
    public Single<Result> apply(Throwable cacheError) {
        // cacheError is ignored, so every cache failure falls back the same way; a network failure
        // reaches the caller unchanged.
        return networkObservable.map(new ConvertFunction<Result, NetworkResponse>(cacheSource));
    }
}
