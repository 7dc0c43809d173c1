/*
 * Stateless RxJava Function singleton that maps an emitted Future to the value
 * FutureUtils.getResult returns for it; input that is not a Future fails the cast.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.FutureUtils;

import java.util.concurrent.Future;

final class FutureResultFunction implements io.reactivex.functions.Function {
    private static final FutureResultFunction INSTANCE = new FutureResultFunction();

    private FutureResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object future) throws Exception {
        return FutureUtils.getResult((Future) future);
    }
}
