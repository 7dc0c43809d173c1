/*
 * Single shared RxJava Function that casts its input to Throwable and returns
 * InternalErrorRetriever.toNetworkError's result for it; a non-Throwable input fails with
 * ClassCastException.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.InternalErrorRetriever;

import io.reactivex.functions.Function;

final class ErrorMapper2 implements Function {

    private static final ErrorMapper2 instance = new ErrorMapper2();

    private ErrorMapper2() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return InternalErrorRetriever.toNetworkError((Throwable) input);
    }
}
