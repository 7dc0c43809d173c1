/*
 * Passes a Throwable, together with the two maps bound at creation, to
 * SkuHandler.handleSkuFetchError and returns its result. The maps are stored by reference, not
 * copied, so the handler works on the caller's own maps.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Map;

final class ErrorHandlerFunction implements Function {
    private final Map cache;
    private final Map pending;

    private ErrorHandlerFunction(Map cache, Map pending) {
        this.cache = cache;
        this.pending = pending;
    }

    public static Function create(Map cache, Map pending) {
        return new ErrorHandlerFunction(cache, pending);
    }

    @Override
    public Object apply(Object error) {
        return SkuHandler.handleSkuFetchError(cache, pending, (Throwable) error);
    }
}
