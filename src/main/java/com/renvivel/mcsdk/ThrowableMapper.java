package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * Stateless singleton converting each input through ErrorUtility.toNetworkError; the input must be
 * a Throwable or null.
 */
final class ThrowableMapper implements g {
    private static final ThrowableMapper INSTANCE = new ThrowableMapper();

    private ThrowableMapper() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object throwable) {
        return com.renvivel.mcsdk.internal.ErrorUtility.toNetworkError((Throwable) throwable);
    }
}
