/*
 * One shared, stateless instance maps each Future to FutureUtils.getResult(future), so any waiting
 * or failure behaviour comes from that helper; getInstance() is the only way to reach it.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.FutureUtils;

import java.util.concurrent.Future;

final class FutureResultFunction22 implements io.reactivex.functions.Function<Future, Object>
{
    private static final FutureResultFunction22 INSTANCE = new FutureResultFunction22();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private FutureResultFunction22() {
    }

    @Override
    public Object apply(Future future ) {
        return FutureUtils.getResult(future);
    }
}
