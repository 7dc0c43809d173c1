/*
 * An RxJava function from an error to a replacement Single. It ignores which error occurred and
 * returns the stored network Single, with each response mapped through a ConvertFunction built
 * from the same cache source.
 */
package com.pf.common.utility;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * An expired or missing cache is replaced by a network fetch.
 */
final class RefreshNetworkStep<Result, NetworkResponse> implements Function<Throwable, Single<Result>> {

    private final Single<NetworkResponse> networkObservable;
    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;

    RefreshNetworkStep(Single<NetworkResponse> networkObservable, CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource) {
        this.networkObservable = networkObservable;
        this.cacheSource = cacheSource;
    }

    @Override
    public Single<Result> apply(Throwable cacheError) {
        // cacheError is not inspected, so any failure of the cache path, not only expiry, leads to
        // this network request.
        return networkObservable.map(new ConvertFunction<Result, NetworkResponse>(cacheSource));
    }
}
