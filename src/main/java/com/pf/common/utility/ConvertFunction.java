/*
 * Adapts the cache source's convert to an RxJava Function so it can be used in map; an exception
 * thrown by convert becomes the stream's error.
 */
package com.pf.common.utility;

import io.reactivex.functions.Function;

/**
 * Turns a network response into the source's result type.
 */
final class ConvertFunction<Result, NetworkResponse> implements Function<NetworkResponse, Result> {

    private final CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource;

    ConvertFunction(CacheStrategies.CacheSource<Result, NetworkResponse> cacheSource) {
        this.cacheSource = cacheSource;
    }

    @Override
    public Result apply(NetworkResponse response) {
        return cacheSource.convert(response);
    }
}
