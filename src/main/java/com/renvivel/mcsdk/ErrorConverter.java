/*
 * Stateless singleton Function that converts a Throwable into the value returned by
 * InternalErrorRetriever.toNetworkError. One shared instance works because the class holds no
 * fields.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.InternalErrorRetriever;

import io.reactivex.functions.Function;

final class ErrorConverter implements Function {
    private static final ErrorConverter INSTANCE = new ErrorConverter();

    private ErrorConverter() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object e) {
        return InternalErrorRetriever.toNetworkError((Throwable) e);
    }
}
