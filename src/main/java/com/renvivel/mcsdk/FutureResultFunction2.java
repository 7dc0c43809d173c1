/*
 * Stateless shared Function that turns a Future into its result by calling FutureUtils.getResult
 * on it; the private constructor limits use to getInstance().
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.FutureUtils;

import java.util.concurrent.Future;

final class FutureResultFunction2 implements io.reactivex.functions.Function<Future, Object>
{
    private static final FutureResultFunction2 INSTANCE = new FutureResultFunction2();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private FutureResultFunction2() {
    }

    @Override
    public Object apply(Future future ) {
        return FutureUtils.getResult(future);
    }
}
