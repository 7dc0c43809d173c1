/*
 * Shared stateless Function mapping each Throwable to LookHandler.throwableMapFunction(throwable);
 * the instance holds no fields, so it can be reused across subscriptions.
 */
package com.renvivel.mcsdk;

final class ThrowableMapFunction implements io.reactivex.functions.Function<Throwable, Object>
{
    private static final ThrowableMapFunction INSTANCE = new ThrowableMapFunction();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private ThrowableMapFunction() {
    }

    @Override
    public Object apply(Throwable throwable) {
        return LookHandler.throwableMapFunction(throwable);
    }
}
