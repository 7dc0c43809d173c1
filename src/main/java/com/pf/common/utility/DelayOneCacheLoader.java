/*
 * Wraps the cache source's asynchronous cache load in a Callable. call blocks, without responding
 * to interrupts, until the load finishes and then returns its value.
 */
package com.pf.common.utility;

import com.pf.common.guava.FutureUtils;

import java.util.concurrent.Callable;

/**
 * Loads the cached value; a failure, such as an empty cache, fails the load.
 */
final class DelayOneCacheLoader<Result, NetworkResponse> implements Callable<Result> {

    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;

    DelayOneCacheLoader(CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource) {
        this.cacheSource = cacheSource;
    }

    @Override
    public Result call() {
        // The cause of a failure is rethrown unchecked.
        return FutureUtils.getResult(cacheSource.loadCacheFuture());
    }
}
