/*
 * Stateless Function, shared through getInstance, that converts a Throwable into whatever
 * ContentPreloader.swapSkuListSyncError returns.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

/*package*/ final class ErrorMapper3 implements Function {

    private static final ErrorMapper3 instance;

    static {
        instance = new ErrorMapper3();
    }

    private ErrorMapper3() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object error) {
        // Any input that is not a Throwable throws ClassCastException here.
        return ContentPreloader.swapSkuListSyncError((Throwable) error);
    }
}
