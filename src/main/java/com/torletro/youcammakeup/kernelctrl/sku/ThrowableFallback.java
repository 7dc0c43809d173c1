/*
 * An RxJava Function, shared as one stateless instance, that maps each Throwable to whatever
 * SkuManager.fallbackThrowable returns.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

final class ThrowableFallback implements Function {
    private static final ThrowableFallback INSTANCE = new ThrowableFallback();

    private ThrowableFallback() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-Throwable input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.fallbackThrowable((Throwable) o);
    }
}
