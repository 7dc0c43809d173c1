/*
 * An RxJava Function, shared as one stateless instance, that passes each Throwable to
 * SkuManager.handleThrowable.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

final class ThrowableHandler implements Function {
    private static final ThrowableHandler INSTANCE = new ThrowableHandler();

    private ThrowableHandler() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * The returned value replaces the error downstream, whatever handleThrowable produces.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.handleThrowable((Throwable) o);
    }
}
