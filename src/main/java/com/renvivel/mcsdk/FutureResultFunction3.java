/*
 * A stateless RxJava Function, kept as a single shared instance, that unwraps each incoming Future
 * by passing it to FutureUtils.getResult and returning what that call gives back.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.FutureUtils;
import io.reactivex.functions.Function;

import java.util.concurrent.Future;

final class FutureResultFunction3 implements Function {
    private static final FutureResultFunction3 INSTANCE = new FutureResultFunction3();

    private FutureResultFunction3() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object future) {
        return FutureUtils.getResult((Future) future);
    }
}
