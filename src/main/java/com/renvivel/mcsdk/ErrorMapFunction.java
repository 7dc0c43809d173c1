/*
 * Maps a Throwable to a replacement value through SkuHandler.handleSkuSetError, which matches the
 * Throwable-to-value shape of RxJava's onErrorReturn. The two maps captured by create are passed
 * in with each error.
 */
package com.renvivel.mcsdk;

import java.util.Map;

import io.reactivex.functions.Function;

final class ErrorMapFunction implements Function<Throwable, Object> {

    private final Map first;
    private final Map second;

    private ErrorMapFunction(final Map first,
                             final Map second) {
        this.first = first;
        this.second = second;
    }

    public static Function create(final Map first,
                                  final Map second) {
        return new ErrorMapFunction(first, second);
    }

    @Override
    public Object apply(final Throwable t) {
        return SkuHandler.handleSkuSetError(first, second, t);
    }
}
