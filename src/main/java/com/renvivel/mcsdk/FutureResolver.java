/*
 * Stateless singleton Function that hands each Future to FutureUtils.get and returns the value
 * that call yields. A non-Future input throws ClassCastException.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.FutureUtils;

import io.reactivex.functions.Function;

import java.util.concurrent.Future;

final class FutureResolver implements Function {
    private static final FutureResolver INSTANCE = new FutureResolver();

    private FutureResolver() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object future) {
        return FutureUtils.get((Future) future);
    }
}
