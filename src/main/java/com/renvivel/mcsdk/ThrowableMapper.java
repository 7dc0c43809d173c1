package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/**
 * Stateless singleton converting each input through InternalErrorRetriever.toNetworkError; the input must be
 * a Throwable or null.
 */
final class ThrowableMapper implements Function {
    private static final ThrowableMapper INSTANCE = new ThrowableMapper();

    private ThrowableMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwable) {
        return com.renvivel.mcsdk.internal.InternalErrorRetriever.toNetworkError((Throwable) throwable);
    }
}
