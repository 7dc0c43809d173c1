package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * Hands any Throwable to ContentPreloader.handleError and returns what that produces.
 */
final class ErrorHandlerFunction2 implements g {

    private static final ErrorHandlerFunction2 instance = new ErrorHandlerFunction2();

    private ErrorHandlerFunction2() {
    }

    public static g getInstance() {
        return instance;
    }

    @Override
    public Object a(final Object input) {
        return ContentPreloader.handleError((Throwable) input);
    }
}
