/*
 * Shared stateless Function mapping a Throwable to the value LookHandler.throwableFunction returns
 * for it, so an error becomes a returned value.
 */
package com.renvivel.mcsdk;

final class ThrowableFunction implements io.reactivex.functions.Function<Throwable, Object>
{
    private static final ThrowableFunction INSTANCE = new ThrowableFunction();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private ThrowableFunction() {
    }

    @Override
    public Object apply(final Throwable throwable)
    {
        return LookHandler.throwableFunction(throwable);
    }
}
