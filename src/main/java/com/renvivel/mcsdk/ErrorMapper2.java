package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.InternalErrorRetriever;

import io.reactivex.b.g;

/**
 * Shared stateless mapper turning any Throwable input into InternalErrorRetriever's network error.
 */
final class ErrorMapper2 implements g {

    private static final ErrorMapper2 instance = new ErrorMapper2();

    private ErrorMapper2() {
    }

    public static g getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return InternalErrorRetriever.toNetworkError((Throwable) input);
    }
}
