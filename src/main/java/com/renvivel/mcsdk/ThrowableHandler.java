/*
 * Shared, stateless Function that converts a Throwable into whatever
 * ContentPreloader.wrapServerError returns.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class ThrowableHandler implements Function {

    private static final ThrowableHandler instance;

    static {
        instance = new ThrowableHandler();
    }

    private ThrowableHandler() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object throwable) {
        // Anything other than a Throwable throws ClassCastException here.
        return ContentPreloader.wrapServerError((Throwable) throwable);
    }
}
