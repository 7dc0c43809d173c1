/*
 * A Callable that loads the cached result for a CacheSource, but only while the source's cache
 * policy reports it as not expired. On expiry it throws instead of returning, so whatever runs it
 * sees a failure and can switch to the network path.
 */
package com.pf.common.utility;

import com.pf.common.guava.FutureUtils;

import java.util.concurrent.Callable;

/**
 * Loads the cached value while the source's policy says it is fresh; an expired cache fails the
 * load, which sends the caller to the network.
 */
final class RefreshCacheLoader<Result, NetworkResponse> implements Callable<Result> {

    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;

    RefreshCacheLoader(CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource) {
        this.cacheSource = cacheSource;
    }

    @Override
    public Result call() {
        // Throwing rather than returning null lets the caller treat expiry like any other load
        // error.
        if (cacheSource.getCachePolicy().isExpired()) {
            throw new IllegalStateException("Cache expired.");
        }
        // Reached only for an unexpired cache; the value comes from the source's cache future via
        // FutureUtils.getResult.
        return FutureUtils.getResult(cacheSource.loadCacheFuture());
    }
}
